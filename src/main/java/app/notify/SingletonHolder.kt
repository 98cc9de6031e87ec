package app.notify

/**
 * Declares an empty singleton object that holds no state or members.
 */
object SingletonHolder
