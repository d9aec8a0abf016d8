/*
 * Runs one chat screen. It loads or starts a dialog from the launching intent, sends the user's
 * text to a chat-completion service together with the whole history, and shows the conversation in
 * a RecyclerView. The shared messages list feeds both the request body and the adapter, and every
 * change to it is followed by updateAdapter, which swaps in a fresh MessageAdapter with a trailing
 * typing row while a request is pending. Each message is also written to a Room database that is
 * built lazily and cached in Database.instance. For non-premium users, a free-message count in
 * shared preferences gates sending, and premium status also sets the input length limit.
 */
package com.melrivia.ai.chatbot.ui

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.dispatch.BaseActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewbinding.ViewBindings
import app.chatbot.retrofit.Message
import app.chatbot.retrofit.RequestCompletions
import app.chatbot.retrofit.RetrofitClients
import app.callbacks.ActionClickListener
import app.callbacks.ActionFocusListener
import app.callbacks.DialogActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.SpeechInitListener
import app.callbacks.ViewClickListener
import com.airbnb.lottie.LottieAnimationView
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.room.Database
import app.ui.ChatScreenBinding
import app.ui.ItemMessageAssistantBinding
import app.ui.MessageDialogBinding as ItemMessageUserBinding
import entity.ChatDialog
import entity.ChatMessageEntity
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.Analytics
import app.ads.DialogHelper
import app.ads.LocaleUtils
import app.ads.MessageQuotaPrefs

class ActivityChat : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or coroutine reads it.
     */
    lateinit var binding: ChatScreenBinding
    /**
     * Assigned inside the IO coroutine in onCreate, in both intent branches, before the switch to
     * the main thread. sendMessage reads its id and title, so it must be set before the first
     * send.
     */
    lateinit var currentDialog: ChatDialog
    /**
     * The history in display order. The request sends the whole list, and each MessageAdapter
     * keeps a reference to this same list rather than a copy.
     */
    val messages = ArrayList<Message>()
    /**
     * Created in onCreate, handed to each adapter, and stopped and shut down in onDestroy.
     */
    var tts: TextToSpeech? = null

    companion object {
        /**
         * Builds a new adapter on each call instead of notifying the old one. When showTyping is
         * true, one extra row follows the last message; for example, 3 messages with showTyping
         * give 4 rows.
         */
        fun updateAdapter(act: ActivityChat, showTyping: Boolean) {
            act.binding.messageList.adapter = MessageAdapter(
                act.messages,
                act.tts,
                showTyping
            )
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context with the locale from LocaleUtils, so strings such as the
        // welcome text resolve in that locale.
        newBase?.let { super.attachBaseContext(LocaleUtils.applyLocale(it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates without a parent. Each required child is then looked up by id, and a missing
        // one throws NullPointerException naming the resource before the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_chat, null, false)
        val etMessage: EditText = ViewBindings.findChildViewById<EditText>(view, R.id.et_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.et_message))
        val ivBack: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_back))
        val ivMessageSend: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_message_send)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_message_send))
        val llFreeMessages: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_free_messages)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_free_messages))
        // ll_message and tv_title are only checked for presence; no reference to them is kept.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_message))
        val rvMessages: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_messages)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_messages))
        val freeMessagesCount: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_free_messages_count)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_free_messages_count))
        val charactersCount: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message_count_chars)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_message_count_chars))
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))

        // ChatScreenBinding takes the views by position, so the argument order here must match its
        // constructor.
        binding = ChatScreenBinding(
            view as ConstraintLayout,
            etMessage,
            ivBack,
            ivMessageSend,
            llFreeMessages,
            rvMessages,
            freeMessagesCount,
            charactersCount
        )
        setContentView(view)

        // TextToSpeech initialises asynchronously and reports to SpeechInitListener, so the engine
        // may not be ready when the first adapter receives it.
        tts = TextToSpeech(this, SpeechInitListener())

        // Hides the soft keyboard for whichever window holds focus; with nothing focused, the
        // token passed is null.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        binding.ivBack.setOnClickListener(ViewClickListener(this, 0))
        binding.inputField.onFocusChangeListener =
            ActionFocusListener(this, 0)

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Reads the premium flag on every edit, so a change to it shows on the next keystroke.
            // For example, 12 characters for a non-premium user display "12/500"; these limits
            // match the LengthFilter set in onResume.
            override fun afterTextChanged(s: Editable?) {
                val length = binding.inputField.text.toString().length
                val isPremium: Boolean = (getSharedPreferences(
                    "prefs",
                    MODE_PRIVATE
                ).getBoolean("isPremium", false))
                binding.subtitleText.text =
                    length.toString() + "/" + if (isPremium) {
                        1000
                    } else {
                        500
                    }
            }

        })

        // Dialog setup runs on the IO dispatcher because Room queries are rejected on the main
        // thread by default. Any exception here is only logged.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (intent.hasExtra("first_message")) {
                    var lastID = 0
                    // Builds the database named "database" on first use and stores it in
                    // Database.instance so later accesses reuse it. The same null-check pattern
                    // repeats at every access in this class.
                    val db = Database.instance
                            ?: Room.databaseBuilder(applicationContext, Database::class.java, "database")
                                .build()
                                .also { Database.instance = it }
                    // The new dialog gets the id after the highest stored one
                    db.dialogDao().getAll().forEach {
                        if (it.id > lastID) {
                            lastID = it.id
                        }
                    }
                    // For example, stored ids 3 and 7 give 8, and an empty table gives 1.
                    lastID++
                    currentDialog = ChatDialog(System.currentTimeMillis(), lastID, "")
                    val firstMessage: String = intent.getStringExtra("first_message")!!
                    val firstMessageDisplayed: String =
                        intent.getStringExtra("first_message_displayed") ?: ""
                    // The extras are removed once read, so later hasExtra checks on this intent no
                    // longer see a pending first message.
                    intent.removeExtra("first_message")
                    intent.removeExtra("first_message_displayed")


                    // Switches to the main thread because the list change and sendMessage touch
                    // views.
                    withContext(Dispatchers.Main) {
                        // An empty first message starts the dialog with only the welcome text,
                        // whose insert goes back to the IO dispatcher.
                        if (firstMessage.isEmpty()) {
                            val prompt = Message(
                                "assistant",
                                getString(R.string.welcome_assistant_message),
                                ""
                            )

                            messages.add(prompt)
                            withContext(Dispatchers.IO) {
                                db.messageDao()
                                    .insert(
                                        ChatMessageEntity(
                                            currentDialog.id,
                                            prompt.role,
                                            prompt.content
                                        )
                                    )
                            }
                        } else {
                            // sendMessage applies the quota and launches its own coroutine, so the
                            // refresh below runs first without a typing row. That coroutine later
                            // adds the user message and the typing row itself.
                            sendMessage(firstMessage, firstMessageDisplayed)
                        }
                        updateAdapter(this@ActivityChat, false)
                    }
                } else if (intent.hasExtra("id_dialog")) {
                    // A missing extra gives 0.
                    val idDialog: Int = intent.getIntExtra("id_dialog", 0)
                    val db = Database.instance
                            ?: Room.databaseBuilder(applicationContext, Database::class.java, "database")
                                .build()
                                .also { Database.instance = it }
                    // For an id with no stored dialog, a fresh dialog with that id and a blank
                    // title is used, and any messages stored under the id are still loaded.
                    currentDialog =
                        db.dialogDao().getById(idDialog)
                            ?: run {
                                ChatDialog(System.currentTimeMillis(), idDialog, "")
                            }
                    // Messages are appended in the order the DAO returns them, on the IO thread,
                    // before this screen's adapter is built.
                    for (dbMsg in db.messageDao().getMessages(currentDialog.id)) {
                        messages.add(Message(dbMsg.role, dbMsg.content, dbMsg.displayedContent))
                    }
                    withContext(Dispatchers.Main) {
                        updateAdapter(this@ActivityChat, false)
                    }
                }
            } catch (e: Exception) {
                Log.e("ChatError", e.message ?: "request error")
            }
        }
        // The send button's action is left to MultiActionClickListener.
        binding.ivMessageSend.setOnClickListener(MultiActionClickListener(this, 0))

        // Enabled from the start, so it replaces the default back handling: it logs an analytics
        // event, then finishes.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Analytics.reportEvent("Chat_Screen", "SystemBack_btn")
                    finish()
                }
            }
        )
    }

    /**
     * message is the text sent to the service; displayedMessage is the text shown in the user row
     * and used as the title when it is not blank. The quota check and clearing the input run on
     * the caller's thread; storing, the request and appending the reply run in a coroutine.
     */
    fun sendMessage(
        message: String,
        displayedMessage: String,
    ) {

        val isPremium =
            getSharedPreferences("prefs", MODE_PRIVATE)
                .getBoolean("isPremium", false)

        // Premium users skip the quota entirely.
        if (!isPremium) {
            // At zero the send is deferred. The dialog's callback calls sendMessage again with the
            // same arguments, which re-runs this check, and the return stops the current send.
            if (MessageQuotaPrefs.getFreeMessages(this) == 0) {
                DialogHelper.showGetMessagesDialog(
                    this
                ) {
                    sendMessage(
                        message,
                        displayedMessage,
                    )
                    Analytics.reportPushStep(intent.getIntExtra("event", 0))
                }
                return
            } else {
                // Writes one less than the current count under freeMessages, for example 3 becomes
                // 2. apply writes to disk asynchronously, but later reads of these preferences
                // already see the new value.
                getSharedPreferences("prefs", MODE_PRIVATE)
                    .edit().putInt(
                        "freeMessages", MessageQuotaPrefs.getFreeMessages(this) - 1
                    ).apply()
                // Tier_3_paywall, read from a separate preferences file, suppresses the low-quota
                // offer below.
                val isTier3 = getSharedPreferences("prefs_firebase", MODE_PRIVATE)
                    .getBoolean("Tier_3_paywall", false)
                // Offer more messages when only one free message is left
                if (!isTier3 && MessageQuotaPrefs.getFreeMessages(this@ActivityChat) == 1) {
                    // The offer opens while the current message still goes out; for example, a
                    // send that starts at 2 leaves 1 and shows the dialog.
                    DialogHelper.showGetMessagesDialog(
                        this
                    ) {
                        // This message is already sent: the reward only refreshes the counter.
                        updateFreeMessagesCount()
                        Analytics.reportPushStep(intent.getIntExtra("event", 0))
                    }
                }
                // Shows the reduced count right after the decrement.
                updateFreeMessagesCount()
            }
        }
        // The input is cleared before the network work, so the next message can be typed while the
        // request runs.
        binding.inputField.setText("")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val userMessage = Message("user", message, displayedMessage)
                // The first user message gives the dialog its title
                if (messages.size == 1 && messages[0].role == "assistant" || messages.isEmpty()) {
                    // && binds tighter than ||, so the title is set when the list is empty or
                    // holds only the welcome message. A dialog reopened with more history keeps
                    // its title.
                    currentDialog.title = displayedMessage.ifBlank {
                        message
                    }
                    Database.instance?.dialogDao()?.update(
                        currentDialog
                    )
                        ?: run {
                            Room.databaseBuilder(applicationContext, Database::class.java, "database")
                                .build().also { Database.instance = it }.dialogDao().update(
                                    currentDialog
                                )
                        }
                }

                // The user message is stored before it is added to the list.
                Database.instance?.messageDao()?.insert(
                    ChatMessageEntity(
                        userMessage.role,
                        currentDialog.id,
                        userMessage.content,
                        userMessage.displayedContent
                    )
                )
                    ?: run {
                        val db =
                            Room.databaseBuilder(applicationContext, Database::class.java, "database")
                                .build()
                        Database.instance = db
                        db.messageDao().insert(
                            ChatMessageEntity(
                                userMessage.role,
                                currentDialog.id,
                                userMessage.content,
                                userMessage.displayedContent
                            )
                        )
                    }


                // The user message joins the list after it is stored and before the request, so
                // the request carries it with the whole history. It is added on the main thread,
                // where the adapter reads the list.
                withContext(Dispatchers.Main) {
                    messages.add(userMessage)
                    // true appends the typing row after the new user message.
                    updateAdapter(this@ActivityChat, true)
                }

                AppMetrica.reportEvent("MsgStat", hashMapOf<String, Any>("Request_Send" to ""))
                // A suspending call on the IO dispatcher. The second argument is 2000 for premium
                // users and 1000 otherwise, with the flag read again here at send time.
                val completion = RetrofitClients.gptApi.createChatCompletionResponse(
                    RequestCompletions(
                        messages,
                        if (getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("isPremium", false)) {
                            2000
                        } else {
                            1000
                        }
                    )
                )

                // The list and view updates must happen on the main thread.
                withContext(Dispatchers.Main) {
                    val response = completion.body()
                    // Retrofit gives a null body for unsuccessful responses. In that case only the
                    // typing row is removed and nothing is stored.
                    if (response == null) {
                        updateAdapter(this@ActivityChat, false)
                        return@withContext
                    }

                    // Only the first choice is used. An empty choices list throws here and ends in
                    // the catch below.
                    val answerMessage = response.choices[0].message
                    // The reply joins the list on the main thread before it is stored.
                    messages.add(answerMessage)

                    // The main-thread block waits for this insert before reporting and refreshing.
                    withContext(Dispatchers.IO) {
                        Database.instance?.messageDao()?.insert(
                            ChatMessageEntity(
                                currentDialog.id,
                                answerMessage.role,
                                answerMessage.content
                            )
                        )
                            ?: run {

                                val db =
                                    Room.databaseBuilder(
                                        applicationContext,
                                        Database::class.java,
                                        "database"
                                    )
                                        .build()
                                        .also { Database.instance = it }
                                db.messageDao().insert(
                                    ChatMessageEntity(
                                        currentDialog.id,
                                        answerMessage.role,
                                        answerMessage.content
                                    )
                                )
                            }
                    }
                    // Reports the completion token count from the response usage.
                    AppMetrica.reportEvent(
                        "CostStat",
                        hashMapOf<String, Any>(
                            "SpendOnUser_Summ" to response.usage.completionTokens
                        )
                    )
                    // The final refresh drops the typing row and shows the reply.
                    updateAdapter(this@ActivityChat, false)

                }

            } catch (e: Exception) {
                // Failures from the database, the request or reading the response all end here and
                // are logged with their message. A user message already added stays in the list.
                Log.e("ChatError", e.message ?: "request error")
                // A failed request drops the typing row, as a reply without a body does.
                withContext(Dispatchers.Main) { updateAdapter(this@ActivityChat, false) }
            }
        }
    }

    fun updateFreeMessagesCount() {
        // Falls back to 5 when the key has never been written.
        val freeMessageLeft = getSharedPreferences("prefs", MODE_PRIVATE).getInt("freeMessages", 5)
        binding.titleText.text = freeMessageLeft.toString()
    }

    override fun onDestroy() {
        // Stops any speech in progress and then releases the engine; both calls are skipped when
        // tts is null.
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

    /** After-get-messages callback of the toolbar's dialog: refreshes the toolbar and counter. */
    class PremiumStateRefresher(private val chat: ActivityChat) : () -> Unit {
        override fun invoke() = chat.updatePremiumVisibility()
    }

    fun updatePremiumVisibility() {
        val isPremium = getSharedPreferences(
            "prefs",
            MODE_PRIVATE
        ).getBoolean("isPremium", false)

        // Non-premium users see the toolbar with the free-message counter. For premium users it is
        // hidden and the counter is not refreshed.
        if (!isPremium) {
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.setOnClickListener(ActionClickListener(this, 0))
            updateFreeMessagesCount()
        } else {
            binding.toolbar.visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the screen, so a premium change made elsewhere updates the toolbar
     * and the input limit.
     */
    override fun onResume() {
        super.onResume()
        updatePremiumVisibility()
        val isPremium = (getSharedPreferences(
            "prefs",
            MODE_PRIVATE
        ).getBoolean("isPremium", false))
        // Replaces any earlier filters with a single length limit of 1000 or 500 characters.
        binding.inputField.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                if (isPremium) {
                    1000
                } else {
                    500
                }
            )
        )
    }

    /**
     * Reads the activity's list by reference. isSendingMessage is fixed for the life of each
     * instance, which is why the activity rebuilds the adapter to show or hide the typing row.
     */
    class MessageAdapter(
        val messages: List<Message>,
        val tts: TextToSpeech?,
        val isSendingMessage: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val VIEW_TYPE_USER = 0
            private const val VIEW_TYPE_ASSISTANT = 1
        }

        override fun getItemViewType(position: Int): Int {
            // The typing row sits at position messages.size, one past the last message, and uses
            // type 2, outside the two named constants.
            return if (isSendingMessage && position == messages.size) {
                2
            } else {
                // Any role other than "user" is drawn as an assistant row.
                if (messages[position].role == "user") {
                    VIEW_TYPE_USER
                } else {
                    VIEW_TYPE_ASSISTANT
                }
            }
        }

        override fun getItemCount(): Int {
            // For example, 4 messages while sending give 5 rows.
            return messages.size + if (isSendingMessage) 1 else 0
        }

        /**
         * The typing row has no binding and nothing is bound to it.
         */
        class TypingViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class AssistantViewHolder(
            val binding: ItemMessageAssistantBinding
        ) : RecyclerView.ViewHolder(binding.root)

        inner class UserViewHolder(
            val binding: ItemMessageUserBinding
        ) : RecyclerView.ViewHolder(binding.rootView as View)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            /**
             * The else branch serves type 2, the typing row.
             */
            when (viewType) {
                VIEW_TYPE_ASSISTANT -> {
                    // Inflated against the parent for layout params but not attached, because
                    // RecyclerView adds the view itself.
                    val view =
                        LayoutInflater
                            .from(parent.context)
                            .inflate(
                                R.layout.item_message_assistant,
                                parent,
                                false
                            )
                    val ivCopy: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_copy)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_copy))
                    val ivShare: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_share)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_share))
                    val ivVoice: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_voice))
                    val tvMessage: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_message))
                    // The cast requires item_message_assistant's root to be a LinearLayout; a
                    // different root throws ClassCastException.
                    return AssistantViewHolder(
                        ItemMessageAssistantBinding(
                            view as LinearLayout,
                            ivCopy,
                            ivShare,
                            ivVoice,
                            tvMessage
                        )
                    )
                }

                VIEW_TYPE_USER -> {
                    val view = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_message_user, parent, false)
                    val ivCopy: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_copy)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_copy))
                    val ivShare: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_share)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_share))
                    val ivVoice: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_voice))
                    val tvMessage: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_message))
                    // The cast requires item_message_user's root to be a FrameLayout.
                    return UserViewHolder(
                        ItemMessageUserBinding(
                            view as FrameLayout,
                            ivCopy,
                            ivShare,
                            ivVoice,
                            tvMessage
                        )
                    )
                }

                else -> {
                    // The typing layout's root must be a LottieAnimationView, or the cast below
                    // throws.
                    val v =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_message_assistant_typing, parent, false)
                            ?: throw NullPointerException("rootView")
                    return TypingViewHolder(v as LottieAnimationView)
                }
            }
        }

        /**
         * A TypingViewHolder matches neither check, so nothing is bound for the typing row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder is UserViewHolder) {
                val message = messages[position]
                // The user row shows the displayed text, falling back to the sent content when it
                // is blank. The same string goes to all three listeners.
                val messageToCopy = message.displayedContent.ifBlank {
                    message.content
                }
                // The row's binding is MessageDialogBinding's item_message_user form: iv_close is
                // copy, b_ok share, tv_title voice.
                holder.binding.apply {
                    (tv_message as TextView).text = messageToCopy
                    (b_ok as View).setOnClickListener(ViewClickListener(messageToCopy, 2))
                    (iv_close as View).setOnClickListener(ActionClickListener(messageToCopy, 2))
                    (tv_title as View).setOnClickListener(
                        DialogActionClickListener(
                            this@MessageAdapter,
                            1,
                            messageToCopy
                        )
                    )
                }
            } else if (holder is AssistantViewHolder) {
                // Assistant rows show content, and their listeners receive the whole Message
                // rather than a string.
                val message = messages[position]
                holder.binding.apply {
                    tvMessage.text = message.content
                    ivShare.setOnClickListener(ViewClickListener(message, 1))
                    ivCopy.setOnClickListener(ActionClickListener(message, 1))
                    ivVoice.setOnClickListener(
                        DialogActionClickListener(
                            this@MessageAdapter,
                            0,
                            message
                        )
                    )
                }
            }
        }
    }
}
