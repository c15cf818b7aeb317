package quaririx.com.florence.api.response

/**
 * An excursion's raw file: one row of strings per sight.
 */
class DefaultResponse(val values: List<List<String>>)
