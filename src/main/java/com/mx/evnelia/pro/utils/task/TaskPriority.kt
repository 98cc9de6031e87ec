package com.mx.evnelia.pro.utils.task

/** A start-up task's priority; TaskScheduler runs a higher ordinal first. */
enum class TaskPriority {
    DEFAULT
}
