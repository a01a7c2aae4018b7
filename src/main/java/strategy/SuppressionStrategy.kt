package strategy

/**
 * How suppressed exceptions are handled; SuppressionHelper creates one.
 */
internal interface SuppressionStrategy
