package app.work

import androidx.work.Logger

// WorkConstraintsTracker 的日志标签
val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
