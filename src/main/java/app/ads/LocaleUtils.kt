/*
 * Lets the user pick the app language and applies it. LOCALES lists the supported options, and
 * LanguageListAdapter shows them with a radio mark on the chosen one. getSavedLocale reads the
 * stored code from the "prefs_locale" preferences, falling back to the device language and then
 * English. applyLocale turns that choice into a context whose resources use it.
 */
package app.ads

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogActionClickListener
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.databinding.ItemLanguageBinding
import java.util.Locale

/**
 * Utility klasa za lokalizaciju aplikacije.
 */
object LocaleUtils {

    /**
     * Rows come straight from LOCALES, and selectedLocale is matched by code, so an option whose
     * code is outside the list marks no row.
     */
    class LanguageListAdapter(
        val recyclerView: RecyclerView,
        private var selectedLocale: LocaleOption,
        private val onLocaleSelected: (LocaleOption) -> Unit,
    ) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

        override fun getItemCount() = LOCALES.size

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val locale = LOCALES[position]
            val binding = holder.binding

            // Capitalize the first letter of the language name
            binding.tvTitle.text = locale.name.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase() else it.toString()
            }

            binding.ivRadio.setImageResource(
                if (selectedLocale.code == locale.code) {
                    R.drawable.ic_radio_checked
                } else {
                    R.drawable.ic_radio_unchecked
                }
            )

            // Clicks go to DialogActionClickListener with this adapter and the row's option.
            binding.root.setOnClickListener(DialogActionClickListener(this, 4, locale))
        }

        /** Marks [option] as the chosen row and passes it on. */
        fun select(option: LocaleOption) {
            // Every row is rebound so the previous radio mark clears, then the choice is handed to
            // onLocaleSelected.
            selectedLocale = option
            notifyDataSetChanged()
            onLocaleSelected(option)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            return LanguageViewHolder(
                ItemLanguageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    }

    /**
     * Data class koja predstavlja opciju jezika/lokalizacije.
     */
    data class LocaleOption(
        val name: String,
        val code: String
    )

    /**
     * Lista dostupnih jezika.
     */
    val LOCALES = arrayOf(
        LocaleOption("English", "en"),
        LocaleOption("Deutsch", "de"),
        LocaleOption("español", "es"),
        LocaleOption("Français", "fr"),
        LocaleOption("Italiano", "it"),
        LocaleOption("日本", "ja"),
        LocaleOption("한국인", "ko"),
        LocaleOption("Português", "pt"),
    )

    /**
     * Preuzmi sačuvani jezik, inače jezik uređaja, ili vrati EN kao podrazumevani.
     */
    fun getSavedLocale(context: Context): LocaleOption {
        val languageCode =
            context.getSharedPreferences("prefs_locale", Context.MODE_PRIVATE)
                .getString("locale", "")

        /**
         * A missing or empty stored code falls back to the device's first system language, then to
         * English, so a device set to Russian gets English.
         */
        if (languageCode.isNullOrEmpty()) {
            val deviceLanguageCode = Resources.getSystem().configuration.locales.get(0).language
            return LOCALES.find { it.code == deviceLanguageCode } ?: LocaleOption("English", "en")
        }

        /**
         * A stored code that is no longer in LOCALES also falls back to English.
         */
        return LOCALES.find { it.code == languageCode } ?: LocaleOption("English", "en")
    }

    /**
     * Primeni odabrani jezik na prosledjeni [Context].
     */
    fun applyLocale(context: Context): Context {
        val savedLocale: LocaleOption = getSavedLocale(context)
        val locale = Locale(savedLocale.code)
        // Changes the process-wide default locale as well as the returned context. The passed
        // context itself is not changed, so callers must use the result.
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }
}
