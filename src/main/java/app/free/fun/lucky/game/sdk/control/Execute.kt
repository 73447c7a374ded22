package app.free.`fun`.lucky.game.sdk.control

/**
 * A callback that a control runs before, after or on failure of its request.
 */
interface Execute {
    /**
     * Takes and returns nothing, so an implementation holds any state it needs itself.
     */
    fun run()
}
