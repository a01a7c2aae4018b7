package strategy

/**
 * The strategy SuppressionHelper uses unless a subclass creates another.
 */
internal class DefaultSuppressionStrategy : SuppressionStrategy
