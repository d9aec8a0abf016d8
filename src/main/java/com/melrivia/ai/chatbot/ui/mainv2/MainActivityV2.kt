/*
 * Builds the main chat screen and keeps it in step with the premium flag. onCreate inflates the
 * layout, checks that each required child view exists and builds the binding by hand. It then
 * wires the click listeners, starts the favorites and suggestion coroutines, and schedules the
 * notification alarm. Each suggestion list the view model emits goes through SuggestionsCollector,
 * which installs a new SuggestionsAdapter. The "isPremium" flag in "prefs" sets the 1000 or 500
 * character limit, the upgrade banner and the ads container, and startChat checks it before
 * opening ActivityChat.
 */
package com.melrivia.ai.chatbot.ui.mainv2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.dispatch.BaseActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.widget.ItemSuggestionTitleBinding
import callbacks.MultiCallbackAdapter
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivityChat
import com.melrivia.ai.chatbot.utils.UtilsNotifications
import app.ui.ActivityMainV2Binding
import app.ads.Analytics
import helpers.ChatResultCallback
import app.ads.DialogHelper
import app.ads.LocaleUtils
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks.ActionFocusListener
import app.callbacks.MultiActionClickListener
import app.callbacks.RecyclerClickListener
import app.chatbot.mainscreen.FillSuggestionsCoroutine
import app.chatbot.mainscreen.LoadFavoritesCoroutine
import app.chatbot.mainscreen.MainMenuClickListener
import app.chatbot.mainscreen.MainToolbarClickListener
import app.chatbot.mainscreen.MainViewModelV2
import app.chatbot.mainscreen.StartChatAction
import app.chatbot.mainscreen.SuggestionItem

class MainActivityV2 : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or collector is attached; reading it earlier throws
     * UninitializedPropertyAccessException. SuggestionsCollector reaches the RecyclerView through
     * this public property.
     */
    lateinit var binding: ActivityMainV2Binding
    private val viewModel: MainViewModelV2 by viewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is STARTED. startChat launches it, and ChatResultCallback receives the result.
     */
    val chatLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ChatResultCallback(this@MainActivityV2, 2)
    )

    /**
     * Results from this launcher go to MultiCallbackAdapter.
     */
    val upgradeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiCallbackAdapter(this@MainActivityV2, 3)
    )


    /**
     * Wraps the incoming context with LocaleUtils.applyLocale before handing it to the framework,
     * so resources resolve in that locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let { super.attachBaseContext(LocaleUtils.applyLocale(it)) }
    }

    /**
     * Only a free user whose "freeMessages" equals exactly 0 gets the dialog, and StartChatAction
     * keeps msg for later; the count defaults to 5 when unset and is not changed here. For
     * example, a free user with 3 messages left, or any premium user, goes straight to
     * ActivityChat with "first_message" and this activity's own "event" extra (0 if absent). The
     * input field is then cleared.
     */
    fun startChat(msg: String) {
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        if (!prefs.getBoolean("isPremium", false) && prefs.getInt("freeMessages", 5) == 0) {
            DialogHelper.showGetMessagesDialog(
                this, StartChatAction(this, msg)
            )
        } else {
            val intent = Intent(this, ActivityChat::class.java).putExtra("first_message", msg)
                .putExtra("event", this.intent.getIntExtra("event", 0))
            chatLauncher.launch(intent)
            binding.etMessage.setText("")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached; setContentView adds it later, after the
        // binding exists.
        val rootView =
            layoutInflater.inflate(R.layout.activity_main_v2, null, false)

        // Every child view of the layout is required, even those not kept in the binding
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )

        val etMessage = ViewBindings.findChildViewById<EditText>(rootView, R.id.et_message)
            ?: throw missingView(R.id.et_message)
        val flAdsContainer =
            ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_ads_container)
                ?: throw missingView(R.id.fl_ads_container)
        val ivHistory = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_history)
            ?: throw missingView(R.id.iv_history)
        val ivImageChat = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_image_chat)
            ?: throw missingView(R.id.iv_image_chat)
        val ivMessageStartChat =
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_message_start_chat)
                ?: throw missingView(R.id.iv_message_start_chat)
        val ivSettings = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_settings)
            ?: throw missingView(R.id.iv_settings)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_message)
            ?: throw missingView(R.id.ll_message)
        val llUpgrade = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_upgrade)
            ?: throw missingView(R.id.ll_upgrade)
        ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.main_fragment_container)
            ?: throw missingView(R.id.main_fragment_container)
        val rvSuggestionsTitles =
            ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_suggestions_titles)
                ?: throw missingView(R.id.rv_suggestions_titles)
        val tvMessageCountChars =
            ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_message_count_chars)
                ?: throw missingView(R.id.tv_message_count_chars)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
            ?: throw missingView(R.id.tv_title)

        // Arguments are positional and must follow the binding constructor's order. The cast
        // throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ActivityMainV2Binding(
            rootView as ConstraintLayout,
            etMessage,
            flAdsContainer,
            ivHistory,
            ivImageChat,
            ivMessageStartChat,
            ivSettings,
            llUpgrade,
            rvSuggestionsTitles,
            tvMessageCountChars
        )

        setContentView(rootView)
        // The "event" extra defaults to 0; onNewIntent overwrites this value for later intents.
        viewModel.requestCount = intent.getIntExtra("event", 0)
        // Runs on the IO dispatcher in viewModelScope, so the load outlives a configuration-change
        // recreation of the activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadFavoritesCoroutine(viewModel).run()
        }
        // screenSource is only overwritten when the extra is present; otherwise the earlier value
        // stays.
        if (intent.hasExtra("state0Main1Push2Bar3AdStat")) {
            Analytics.screenSource = intent.getIntExtra("state0Main1Push2Bar3AdStat", 0)
        }

        // Each emission reaches SuggestionsCollector while the activity lives; lifecycleScope
        // cancels the collection on destroy.
        lifecycleScope.launch {
            viewModel.suggestions.collect(SuggestionsCollector(this@MainActivityV2))
        }
        viewModel.viewModelScope.launch {
            FillSuggestionsCoroutine(viewModel).run()
        }
        binding.ivSettings.setOnClickListener(
            MainToolbarClickListener(
                this@MainActivityV2,
                0
            )
        )
        binding.ivHistory.setOnClickListener(
            MainMenuClickListener(
                this@MainActivityV2,
                0
            )
        )

        binding.ivImageChat.setOnClickListener(
            MultiActionClickListener(
                this@MainActivityV2,
                7
            )
        )


        binding.ivMessageStartChat.setOnClickListener(
            MainToolbarClickListener(
                this@MainActivityV2,
                1
            )
        )
        // Shows "length/limit" with the same limit the LengthFilter applies in onResume; for an
        // empty field and a free user this reads "0/500".
        binding.tvMessageCountChars.text = "${binding.etMessage.text.toString().length}/${
            if (
                getSharedPreferences(
                    "prefs", MODE_PRIVATE
                ).getBoolean("isPremium", false)
            ) 1000 else 500
        }"
        binding.etMessage.onFocusChangeListener =
            ActionFocusListener(this@MainActivityV2, 2)
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Re-reads isPremium on every edit, so the counter follows a change in premium state;
            // for example, 12 characters for a premium user shows "12/1000".
            override fun afterTextChanged(s: Editable?) {

                binding.tvMessageCountChars.text =
                    "${binding.etMessage.text.toString().length}/${
                        if (
                            getSharedPreferences(
                                "prefs", MODE_PRIVATE
                            ).getBoolean("isPremium", false)
                        ) 1000 else 500
                    }"
            }
        })
        UtilsNotifications.requestPermission(this)
        // Reschedule the notification check eight hours from now
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, UtilsNotifications.CheckReceiver::class.java)
        // Request code 1 with this intent identifies the PendingIntent. Cancelling it first means
        // each onCreate replaces the pending alarm, so only one check stays scheduled. set() is
        // inexact from API 19, so delivery may come after the eight hours.
        val pendingIntent = PendingIntent.getBroadcast(
            this, 1, intent, PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.cancel(pendingIntent)
        alarmManager.set(
            AlarmManager.RTC_WAKEUP, Instant.now().toEpochMilli() + TimeUnit.HOURS.toMillis(8), pendingIntent
        )

        // Needs both "PopUp_Update" true and a stored "version_number" above 23. A missing number
        // reads as 0 and shows nothing; 24 shows the dialog, and 23 does not.
        if (getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)?.getBoolean(
                "PopUp_Update", false
            ) == true && 23 < getSharedPreferences(
                "prefs_firebase", Context.MODE_PRIVATE
            )?.getInt("version_number", 0) ?: 0
        ) {
            DialogHelper.showUpdateNeededDialog(this)
        }

        // Independent of the update check, so both dialogs can open in one onCreate. The text
        // falls back to "" when the key is missing.
        if (getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)?.getBoolean(
                "Popup_Warning", false
            ) == true
        ) {
            DialogHelper.showImportantInfoDialog(
                this, getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)?.getString(
                    "Popup_Warning_Text_Got_It", ""
                )!!
            )
        }
    }


    /**
     * Only requestCount changes. setIntent is not called, so getIntent(), and with it the "event"
     * extra that startChat forwards, still comes from the intent that created the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            viewModel.requestCount = intent.getIntExtra("event", 0)
        }
    }

    /**
     * Runs on every resume, so returning from an upgrade flow refreshes the banner, the input
     * limit and the ads container without recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        if (!getSharedPreferences(
                "prefs", MODE_PRIVATE
            ).getBoolean("isPremium", false)
        ) {
            binding.llUpgrade.visibility = View.VISIBLE
            binding.llUpgrade.setOnClickListener(
                MainMenuClickListener(
                    this@MainActivityV2,
                    1
                )
            )
        } else {
            binding.llUpgrade.visibility = View.GONE
        }
        // Replaces any existing filters with a single length limit of 1000 for premium users and
        // 500 otherwise. LengthFilter only limits new input, so text already longer than the limit
        // stays as it is.
        binding.etMessage.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    if (getSharedPreferences(
                            "prefs", MODE_PRIVATE
                        ).getBoolean("isPremium", false)
                    ) 1e3.toInt() else 5e2.toInt()
                )
            )


        // Only hides the ads container for premium users; this method never makes it visible again
        // for free users.
        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean(
                "isPremium", false
            )
        ) {
            if (binding.flAdsContainer.visibility == View.VISIBLE) {
                binding.flAdsContainer.visibility = View.GONE
            }

        }

    }

    /**
     * Shows a fixed list of suggestion titles and marks the item at selectedIndex. The init block
     * calls onItemSelected(0) while the adapter is built, so the first item counts as selected
     * before any row is bound.
     */
    class SuggestionsAdapter(
        val items: List<SuggestionItem>,
        val onItemSelected: (Int) -> Unit
    ) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {
        var selectedIndex = 0

        class SuggestionViewHolder(val binding: ItemSuggestionTitleBinding) :
            RecyclerView.ViewHolder(binding.rootLayout)

        init {
            onItemSelected(selectedIndex)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SuggestionViewHolder(
                ItemSuggestionTitleBinding.inflate(LayoutInflater.from(parent.context), parent),
            )

        /**
         * Each row gets a RecyclerClickListener holding this adapter and the position current at
         * bind time.
         */
        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            holder.binding.labelText.text =
                items[position].title
            // Highlight the selected item
            holder.binding.rootLayout.isSelected = selectedIndex == position
            holder.binding.rootLayout.setOnClickListener(
                RecyclerClickListener(
                    this, position, 2
                )
            )
        }

        /**
         * Includes the "Main" item that SuggestionsCollector puts in front.
         */
        override fun getItemCount() = items.size

    }

    var pendingSetup = false


}
