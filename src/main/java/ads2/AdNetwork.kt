/*
 * Lists the ad networks, each with the id string that ad unit configs use to name it.
 */
package ads2

enum class AdNetwork(val networkId: String) {
    ADMOB("admob"),
    STARTIO("startio"),
    APP_LOVIN("max"),
    AD_MANAGER("adx"),
    PAG("pag")
}
