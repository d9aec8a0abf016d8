/*
 * Runs the home screen of a chat app. onCreate builds the view binding by hand and fills a
 * category strip and a question list with suggested prompts. It loads chat history on
 * Dispatchers.IO, shows a live character counter, schedules a broadcast alarm eight hours ahead,
 * and opens update or warning dialogs from stored flags. The lateinit binding and the "prefs" keys
 * isPremium and freeMessages are shared by every part. startChat is the way into ActivityChat, and
 * onResume reapplies the premium-dependent footer, input limit and ad container every time the
 * screen returns.
 */
package com.melrivia.ai.chatbot.ui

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.Analytics
import app.ads.DialogHelper
import app.ads.LocaleUtils
import app.callbacks.AdapterItemClickListener
import app.callbacks.AdapterItemLongClickListener
import app.callbacks.ActSuggestionAction
import app.callbacks.ActionFocusListener
import app.callbacks.CallbackDispatcher
import app.callbacks.FunSuggestionAction
import app.callbacks.HealthSuggestionAction
import app.callbacks.MainClickListener
import app.callbacks.MainChatClickListener
import app.callbacks.PopularSuggestionAction
import app.callbacks.RecyclerClickListener
import app.callbacks.RelationshipSuggestionAction
import app.callbacks.SelfHelpSuggestionAction
import app.callbacks.WorkSuggestionAction
import app.dispatch.BaseActivity
import entity.ChatDialog
import app.ui.CardHeaderBinding
import app.ui.HomeScreenBinding
import app.views.ItemSuggestionQuestionBinding
import app.widget.ItemSuggestionTitleBinding
import callbacks.MultiCallbackAdapter
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.utils.UtilsNotifications
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityMain : BaseActivity() {

    var hasAppliedState = false
    /**
     * Assigned in onCreate before any listener is attached; any read before that throws
     * UninitializedPropertyAccessException, including from the static showQuestions.
     */
    lateinit var binding: HomeScreenBinding

    /**
     * Both launchers are registered in field initializers, during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    val chatLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiCallbackAdapter(this, 2)
    )

    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 0)
    )

    /**
     * When newBase is null, super.attachBaseContext is never called, so the activity gets no base
     * context at all.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LocaleUtils.applyLocale(newBase))
        }
    }

    /**
     * Only a non-premium user with freeMessages exactly 0 is stopped. With the default of 5, or
     * any premium user, the chat opens straight away.
     */
    fun startChat(question: String) {
        if (!getSharedPreferences(
                "prefs",
                MODE_PRIVATE
            ).getBoolean("isPremium", false) &&
            getSharedPreferences(
                "prefs",
                MODE_PRIVATE
            )
                .getInt("freeMessages", 5) == 0
        ) {
            // The dialog callback calls startChat again, so the whole check runs once more; if
            // freeMessages is still 0, the dialog simply shows again.
            DialogHelper.showGetMessagesDialog(this) {
                startChat(question)
                Analytics.reportPushStep(intent.getIntExtra("event", 0))
            }
            return
        }

        // getIntent() reads the intent that started this activity, not the one being built, so the
        // "event" extra is forwarded unchanged, with a default of 0.
        val intent = Intent(this, ActivityChat::class.java)
            .putExtra("first_message", question).
                putExtra("event",getIntent().getIntExtra("event", 0))
        chatLauncher.launch(intent)
        // The input is cleared only after a launch; a blocked attempt keeps the typed question.
        binding.searchInput.setText("")
    }

    /**
     * The title panel and history list are hidden first. The loader runs inside lifecycleScope, so
     * it is cancelled if the activity is destroyed before it finishes.
     */
    fun loadHistory() {
        binding.panel.visibility = View.GONE
        binding.primaryList.visibility = View.GONE

        lifecycleScope.launch(Dispatchers.IO) { HistoryLoader(this@ActivityMain).run() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, and the binding is then assembled field by field from the
        // lookups below.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Returning Nothing lets each elvis expression below give a non-null view. A missing ID
        // fails fast and names the resource in the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val searchInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.et_message)
            ?: missingView(R.id.et_message)
        val container = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_ads_container)
            ?: missingView(R.id.fl_ads_container)
        val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_settings)
            ?: missingView(R.id.iv_settings)
        // ll_message and tv_title are only checked for existence. Neither is stored in the
        // binding.
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_message)
            ?: missingView(R.id.ll_message)
        val panel = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_my_history_title)
            ?: missingView(R.id.ll_my_history_title)
        val footer = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_upgrade)
            ?: missingView(R.id.ll_upgrade)
        val primaryList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_my_history)
            ?: missingView(R.id.rv_my_history)
        val secondaryList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_suggestions_questions)
            ?: missingView(R.id.rv_suggestions_questions)
        val tertiaryList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_suggestions_titles)
            ?: missingView(R.id.rv_suggestions_titles)
        val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_message_count_chars)
            ?: missingView(R.id.tv_message_count_chars)
        val subtitleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_message_start_chat)
            ?: missingView(R.id.tv_message_start_chat)
        val seeAllText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_my_history_see_all)
            ?: missingView(R.id.tv_my_history_see_all)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
            ?: missingView(R.id.tv_title)

        // Throws ClassCastException if the root of activity_main is not a ConstraintLayout.
        val rootLayout = rootView as ConstraintLayout
        // Arguments are positional, so their order must match the HomeScreenBinding constructor
        // exactly.
        binding = HomeScreenBinding(
            rootLayout, searchInput, container, iconView, panel, footer,
            primaryList, secondaryList, tertiaryList, titleText, subtitleText, seeAllText
        )
        setContentView(rootLayout)


        // screenSource is overwritten only when the extra is present; otherwise it keeps whatever
        // value it already had.
        if(intent.hasExtra("state0Main1Push2Bar3AdStat")){
            Analytics.screenSource=intent.getIntExtra("state0Main1Push2Bar3AdStat",0)
        }
        // List order is the index used everywhere: the title strip position, selectedPosition and
        // showQuestions all index into cats. Popular sits at index 0 with 14 questions, and the
        // other six categories have 4 or 5 each.
        val cats = ArrayList<Category>()

        cats.add(
            Category(
                title = getString(R.string.sgg_popular),
                questions = arrayListOf(
                    getString(R.string.sgg_popular_1),
                    getString(R.string.sgg_popular_2),
                    getString(R.string.sgg_popular_3),
                    getString(R.string.sgg_popular_4),
                    getString(R.string.sgg_popular_5),
                    getString(R.string.sgg_popular_6),
                    getString(R.string.sgg_popular_7),
                    getString(R.string.sgg_popular_8),
                    getString(R.string.sgg_popular_9),
                    getString(R.string.sgg_popular_10),
                    getString(R.string.sgg_popular_11),
                    getString(R.string.sgg_popular_12),
                    getString(R.string.sgg_popular_13),
                    getString(R.string.sgg_popular_14),
                ),
                callbackClick = PopularSuggestionAction
            )
        )

        cats.add(
            Category(
                title = getString(R.string.sgg_health),
                questions = arrayListOf(
                    getString(R.string.sgg_health_1),
                    getString(R.string.sgg_health_2),
                    getString(R.string.sgg_health_3),
                    getString(R.string.sgg_health_4),
                    getString(R.string.sgg_health_5),
                ),
                callbackClick = HealthSuggestionAction
            )
        )


        cats.add(
            Category(
                title = getString(R.string.sgg_relationship),
                questions = arrayListOf(
                    getString(R.string.sgg_relationship_1),
                    getString(R.string.sgg_relationship_2),
                    getString(R.string.sgg_relationship_3),
                    getString(R.string.sgg_relationship_4),
                    getString(R.string.sgg_relationship_5),
                ),
                callbackClick = RelationshipSuggestionAction
            )
        )

        cats.add(
            Category(
                title = getString(R.string.sgg_act),
                questions = arrayListOf(
                    getString(R.string.sgg_act_1),
                    getString(R.string.sgg_act_2),
                    getString(R.string.sgg_act_3),
                    getString(R.string.sgg_act_4),
                ),
                callbackClick = ActSuggestionAction
            )
        )

        cats.add(
            Category(
                title = getString(R.string.sgg_self_help),
                questions = arrayListOf(
                    getString(R.string.sgg_self_help_1),
                    getString(R.string.sgg_self_help_2),
                    getString(R.string.sgg_self_help_3),
                    getString(R.string.sgg_self_help_4),
                    getString(R.string.sgg_self_help_5),
                ),
                callbackClick = SelfHelpSuggestionAction
            )
        )


        cats.add(
            Category(
                title = getString(R.string.sgg_fun),
                questions = arrayListOf(
                    getString(R.string.sgg_fun_1),
                    getString(R.string.sgg_fun_2),
                    getString(R.string.sgg_fun_3),
                    getString(R.string.sgg_fun_4),
                    getString(R.string.sgg_fun_5),
                ),
                callbackClick = FunSuggestionAction
            )
        )
        cats.add(
            Category(
                title = getString(R.string.sgg_work),
                questions = arrayListOf(
                    getString(R.string.sgg_work_1),
                    getString(R.string.sgg_work_2),
                    getString(R.string.sgg_work_3),
                    getString(R.string.sgg_work_4),
                    getString(R.string.sgg_work_5),
                ),
                callbackClick = WorkSuggestionAction
            )
        )


        // The same cats list is shared by the adapter and the click action, so both see the same
        // indices.
        val titleAdapter = SuggestionTitleAdapter(
            categories = cats,
            onCategoryClick = SuggestionSelectAction(cats,this)
        )

        binding.tertiaryList.adapter = titleAdapter
        // selectedPosition starts at 0, so the Popular questions are the first ones shown.
        showQuestions(titleAdapter.selectedPosition, this, cats)


        binding.iconView.setOnClickListener(MainClickListener(this,1))
        loadHistory()


        binding.subtitleText.setOnClickListener(MainChatClickListener(this,0))


        binding.searchInput.onFocusChangeListener =
            ActionFocusListener(this,1)


        // Rebuilds the counter after every edit. For example, a free user who has typed 42
        // characters sees "42/500". The premium flag is reread on each edit, so a change takes
        // effect on the next keystroke.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = binding.searchInput.text.toString().length
                val limit =
                    if (
                        getSharedPreferences(
                            "prefs",
                            MODE_PRIVATE
                        ).
                        getBoolean(
                            "isPremium",
                            false
                        )
                    ) 1000
                    else 500
                binding.titleText.text =
                    "$length/$limit"
            }
        })
        // Asks for notification permission and then reschedules the reminder alarm, on every
        // onCreate.
        UtilsNotifications.requestPermission(this)
        val am = getSystemService(ALARM_SERVICE) as AlarmManager

        val receiverIntent = Intent(this, UtilsNotifications.CheckReceiver::class.java)
        // Request code 1 with the same component intent yields a matching PendingIntent, so the
        // cancel below removes any alarm scheduled by an earlier onCreate before a new one is set.
        val pendingIntent = PendingIntent.getBroadcast(this, 1, receiverIntent, PendingIntent.FLAG_IMMUTABLE)

        am.cancel(pendingIntent)
        val now = Instant.now()
        val epochMilli = now.toEpochMilli()
        // 8 hours is 28,800,000 ms, so the trigger time is the current wall-clock time plus that
        // amount.
        val eightHoursInMillis = TimeUnit.HOURS.toMillis(8)
        val triggerTime = epochMilli + eightHoursInMillis
        // RTC_WAKEUP can wake the device. set() is inexact on API 19 and above, so the system may
        // deliver the alarm somewhat late.
        am.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
        // The update and warning dialogs depend only on values already stored in prefs_firebase;
        // nothing here fetches them.
        val prefsFirebase = getSharedPreferences("prefs_firebase", Context.MODE_PRIVATE)
        val shouldShowUpdate = prefsFirebase.getBoolean("PopUp_Update", false)
        val newVersionCode = prefsFirebase.getInt("version_number", 0)
        val currentVersionCode = 23

        // Both conditions must hold. A stored version_number of 24 with PopUp_Update true shows
        // the dialog; a stored 23, or the default 0, does not.
        if (shouldShowUpdate && currentVersionCode < newVersionCode) {
            DialogHelper.showUpdateNeededDialog(this)
        }
        if (prefsFirebase.getBoolean("Popup_Warning", false)) {
            // The empty-string default applies when the key is absent, so the dialog then gets
            // empty text.
            val messageText = prefsFirebase.getString("Popup_Warning_Text_Got_It","")

            DialogHelper.showImportantInfoDialog(this, messageText!!)
        }

    }

    /**
     * These settings are reapplied on every resume, so a premium change made on another screen
     * shows up here on return.
     */
    override fun onResume() {
        super.onResume()
        if (!getSharedPreferences(
                "prefs",
                MODE_PRIVATE
            ).
            getBoolean("isPremium", false)) {
            // The upgrade footer is shown only to free users and is hidden for premium ones.
            binding.footer.visibility = View.VISIBLE
            binding.footer.setOnClickListener(
                MainClickListener(this,0)
            )
        } else {
            binding.footer.visibility = View.GONE
        }
        val maxLength =
            if (getSharedPreferences("prefs", MODE_PRIVATE).
                getBoolean("isPremium", false)) 1000 else 500
        // Assigning filters replaces any filters already on the field. LengthFilter blocks new
        // input beyond the limit but does not cut text that is already longer.
        binding.searchInput.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
        if (getSharedPreferences(
                "prefs",
                MODE_PRIVATE
            ).
            getBoolean("isPremium", false)) {
            // The ad container is hidden only for premium users. Nothing in this method makes it
            // visible again for free users.
            if (binding.container.visibility == View.VISIBLE)
                binding.container.visibility =
                    View.GONE
        }
    }



    companion object {
        @JvmStatic
        fun showQuestions(selectedIndex: Int, activityMain: ActivityMain, categories: List<Category>) {
            val adapter = SuggestionQuestionAdapter(
                questions = categories[selectedIndex].questions, onQuestionClick = SuggestionLogAction(selectedIndex,activityMain,categories)

            )
            activityMain.binding.secondaryList.adapter = adapter
        }


    }

    /**
     * Shows the question strings of one category; the list is fixed for the lifetime of the
     * adapter.
     */
    class SuggestionQuestionAdapter(
        val questions: List<String>,
        val onQuestionClick: (String, Int) -> Unit
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        inner class QuestionViewHolder(val binding: ItemSuggestionQuestionBinding) :
            RecyclerView.ViewHolder(binding.rootLayout)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_suggestion_question, parent, false)
            /**
             * Builds the row binding by hand and fails with the resource name when tv_question is
             * missing.
             */
            val questionView = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_question)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_question)
                )
            return QuestionViewHolder(ItemSuggestionQuestionBinding(itemView as LinearLayout, questionView))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as QuestionViewHolder
            with(vh.binding) {
                tvQuestion.text = questions[position]
                // The click listener is given this adapter and the row position, so clicks are
                // resolved by position against questions.
                rootLayout.setOnClickListener(AdapterItemLongClickListener(this@SuggestionQuestionAdapter,position,1))}
        }

        override fun getItemCount(): Int = questions.size
    }

    /**
     * onRowClick receives the dialog id (a row tap opens that chat), while onMoreClick receives the
     * ChatDialog itself (the more icon).
     */
    class HistoryAdapter(
        val items: List<ChatDialog>,
        val onRowClick: (Int) -> Unit,
        val onMoreClick: (ChatDialog) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rows are built from item_my_history, one for each ChatDialog in items.
         */
        inner class HistoryViewHolder(val binding: CardHeaderBinding) :
            RecyclerView.ViewHolder(binding.rootView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_history, parent, false)
            /**
             * missingId tracks which lookup is pending. It starts at iv_more and switches to
             * tv_question once the icon is found, so the exception names the first view that is
             * missing.
             */
            var missingId = R.id.iv_more
            val moreView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_more)
            if (moreView != null) {
                missingId = R.id.tv_question
                val questionView = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_question)
                if (questionView != null) {
                    return HistoryViewHolder(CardHeaderBinding(itemView as LinearLayout, moreView, questionView, 1))
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as HistoryViewHolder
            with(vh.binding) {
                // Each row shows only the dialog title.
                labelText.text = items[position].title
                // The more icon and the row itself get separate listeners, each with this adapter
                // and the position but a different trailing flag.
                iconView.setOnClickListener(
                    RecyclerClickListener(this@HistoryAdapter,position,0)
                )
                rootView.setOnClickListener(
                    AdapterItemClickListener(this@HistoryAdapter,position,1)
                )
            }
        }

        override fun getItemCount(): Int = items.size
    }

    // Title item
    class SuggestionTitleAdapter(
        val categories: ArrayList<Category>,
        val onCategoryClick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Index of the highlighted category, starting at 0. Nothing in this adapter changes it, so
         * code that does must also notify the adapter for rows to redraw.
         */
        var selectedPosition: Int = 0

        inner class TitleViewHolder(val binding: ItemSuggestionTitleBinding) :
            RecyclerView.ViewHolder(binding.rootLayout)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            TitleViewHolder(
                ItemSuggestionTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as TitleViewHolder
            with(vh.binding) {
                labelText.text = categories[position].title
                val itemRoot: View = rootLayout
                // Exactly one row, the one matching selectedPosition, is marked selected, which
                // drives any selector-based background of the row.
                itemRoot.isSelected = selectedPosition == position
                itemRoot.setOnClickListener(RecyclerClickListener(this@SuggestionTitleAdapter,position,1))
            }
        }

        override fun getItemCount(): Int = categories.size
    }

    // Data model
    class Category(
        val title: String,
        val questions: ArrayList<String>,
        val callbackClick: () -> Unit
    )
}
