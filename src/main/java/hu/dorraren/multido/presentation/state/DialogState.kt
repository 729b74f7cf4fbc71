/*
 * Lists every dialog the screen can show, plus a None value.
 */
package hu.dorraren.multido.presentation.state

enum class DialogState {
    AddItem,
    AddSubItem,
    CopyItem,
    ImportExport,
    MoveItem,
    ReadQr,
    SharedItem,
    UpdateItem,
    ShowUpgrade,
    None
}
