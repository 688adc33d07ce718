package app.config

/**
 * The task-centre repository that the task-centre view models are built with (imported as
 * config.FontConfig too). The activity component's constructor also takes it, without keeping it.
 */
class FontConfig
