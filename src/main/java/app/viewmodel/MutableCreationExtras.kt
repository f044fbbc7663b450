package app.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    init {
        // Starts out holding every entry of initialExtras.
        map.putAll(initialExtras.map)
    }

}
