package app.notify

/**
 * Declares an empty class with no members or behavior.
 */
class PlaceholderTwo
