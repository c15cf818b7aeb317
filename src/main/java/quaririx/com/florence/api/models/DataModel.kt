package quaririx.com.florence.api.models

/**
 * One sight of an excursion, from one row of its raw file. rootName names the sight's sound in
 * res/raw, e.g. "exc1sound07".
 */
data class DataModel(
    val id: Int,
    val name: String,
    val text: String,
    val latitude: Double,
    val longitude: Double,
    val audioLink: String?,
    val rootName: String,
    val linkYoutube: String?,
    val url: String?
)
