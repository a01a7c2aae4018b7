package app.work

import worklib.WorkLogger

// WorkConstraintsTracker 的日志标签
val TAG: String = WorkLogger.tag("WorkConstraintsTracker")
