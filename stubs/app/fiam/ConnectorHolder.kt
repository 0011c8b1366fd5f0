// Stand-in for Firebase In-App Messaging's holder of the deferred analytics connector (firebase-inappmessaging, not served): keeps the connector once it becomes available.
package app.fiam

class ConnectorHolder {
    @JvmField
    var connector: Any? = null
}
