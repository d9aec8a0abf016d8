/*
 * Writes a clicked item's name into result slot 0 of the fragment's view model.
 */
package app.prompt

class PromptItemClickHandler(private val fragment: PartnerZodiacFragment) : (ZodiacItem) -> Unit {
    override fun invoke(item: ZodiacItem) {
       fragment.viewModel.setValueAt(0, item.name)
    }

}
