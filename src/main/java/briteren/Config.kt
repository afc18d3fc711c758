package briteren

/**
 * lastUpdatedTime defaults to 0 when no time is supplied.
 */
data class Config(
    val assetsUrls : List<String>,
    val theme: Theme,
    val lastUpdatedTime: Long = 0
)
