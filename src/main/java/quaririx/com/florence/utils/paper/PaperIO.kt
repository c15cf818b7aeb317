/*
 * Everything lives in one SharedPreferences file. Flags and numbers are stored directly, and lists
 * or maps as Gson JSON strings. Writes use apply, so a value can be read back at once while the
 * disk write happens later.
 */
package quaririx.com.florence.utils.paper

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import quaririx.com.florence.api.models.DataModel

/**
 * The app's saved state, kept across restarts: the selected excursion, what was bought, the
 * sights and links of the last excursion loaded, the sound paths of the map and whether the user
 * has voted. init must run first (App does it).
 */
object PaperIO {
    private const val SELECTED_EXCURSION = "selected_excursion"
    private const val BOUGHT_EXC1 = "bought_exc1"
    private const val BOUGHT_EXC2 = "bought_exc2"
    private const val LIST_DATA = "list_data"
    private const val HASH_MAP_LINKS = "hash_map_links"
    private const val LIST_SOUND_PATH = "list_sound_path"
    private const val IS_VOTED = "is_voted"

    /**
     * Any call before init fails with UninitializedPropertyAccessException.
     */
    private lateinit var book: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        book = context.getSharedPreferences("paper", Context.MODE_PRIVATE)
    }

    /**
     * 0 when no excursion has been saved.
     */
    fun getSelectedExcursion(): Int = book.getInt(SELECTED_EXCURSION, 0)

    fun setSelectedExcursion(excursion: Int) = book.edit().putInt(SELECTED_EXCURSION, excursion).apply()

    fun isBoughtExc1(): Boolean = book.getBoolean(BOUGHT_EXC1, false)

    fun setIsBoughtExc1(bought: Boolean) = book.edit().putBoolean(BOUGHT_EXC1, bought).apply()

    fun isBoughtExc2(): Boolean = book.getBoolean(BOUGHT_EXC2, false)

    fun setIsBoughtExc2(bought: Boolean) = book.edit().putBoolean(BOUGHT_EXC2, bought).apply()

    fun isVoted(): Boolean = book.getBoolean(IS_VOTED, false)

    fun setIsVoted(voted: Boolean) = book.edit().putBoolean(IS_VOTED, voted).apply()

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds DataModel objects; nothing
     * saved gives an empty list.
     */
    fun getListData(): List<DataModel> = read(LIST_DATA, object : TypeToken<List<DataModel>>() {}) ?: emptyList()

    fun setListData(list: List<DataModel>) = write(LIST_DATA, list)

    fun setHashMapLinks(links: HashMap<String, String>) = write(HASH_MAP_LINKS, links)

    fun getListSoundPath(): List<String> = read(LIST_SOUND_PATH, object : TypeToken<List<String>>() {}) ?: emptyList()

    fun setListSoundPath(paths: ArrayList<String>) = write(LIST_SOUND_PATH, paths)

    /**
     * Each write replaces the whole value under key.
     */
    private fun write(key: String, value: Any) = book.edit().putString(key, gson.toJson(value)).apply()

    /**
     * Null when key is absent; text that is not valid JSON for type makes Gson throw.
     */
    private fun <T> read(key: String, type: TypeToken<T>): T? =
        book.getString(key, null)?.let { gson.fromJson<T>(it, type.type) }
}
