package app.chatbot.suggestions

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads.AdsNavigator
import app.prompt.ZodiacAdapter
import app.prompt.ZodiacItem

/**
 * Multi-purpose click listener. {@code binding} picks what happens with the
 * two captured values:
 *   - {@code 0} → passes the {@link MainScreenPromptItem} to its {@link MainScreenItemAdapter}
 *   - {@code 1} → selects the {@link ZodiacItem} in its {@link ZodiacAdapter}
 *   - {@code 2} → opens the intent from {@link AdsNavigator} and cancels the dialog
 *   - anything else → runs the callback and cancels the dialog
 */
class DispatchingClickListener(
    private val action: Any,
    private val binding: Int,
    private val item: Any
) : View.OnClickListener {

    /**
     * action and item are cast according to binding. If the pair does not match the code, the cast
     * throws ClassCastException when the view is clicked.
     */
    override fun onClick(v: View?) {
        when (binding) {

            0 -> {
                val adapter = action as MainScreenItemAdapter
                val clicked = item as MainScreenPromptItem

                adapter.onItemClick(clicked)

            }
            1 -> {
                val currentAdapter = action as ZodiacAdapter
                val currentItem = item as ZodiacItem

                currentAdapter.onItemClick(currentItem)
                // onItemClick runs before selectedIndex changes. indexOf gives -1 if the item is
                // not in items.
                currentAdapter.selectedIndex = currentAdapter.items.indexOf(currentItem)
                currentAdapter.notifyDataSetChanged()
            }

            2 -> {


                val context = action as Context
                val alert = item as AlertDialog
                val intent = AdsNavigator.intentFor(context)

                // With a null intent nothing starts, but the dialog is still cancelled.
                if (intent != null){
                    context.startActivity(intent)
                }

                alert.cancel()

            }
            else -> {
                // At runtime the cast checks only that action is a no-argument function.
                @Suppress("UNCHECKED_CAST")
                val listener = action as () -> Unit
                val alert = item as AlertDialog

                listener()
                // The cancel happens after the listener, so if the listener throws, the dialog
                // stays open.
                alert.cancel()
            }
        }
    }
}
