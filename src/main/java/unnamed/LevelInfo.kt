package unnamed

//这里的Info并不是进度，而是持有关卡信息。
class LevelInfo(level: Int, levelText: String) {
    val level: Int
    val levelText: String

    /**
     * Copies both constructor arguments unchanged into the read-only fields; nothing is validated.
     */
    init {
        this.level = level
        this.levelText = levelText
    }
}
