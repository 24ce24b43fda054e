// Stand-in for the app's own server: the web endpoints.
package stubserver

import okhttp3.mockwebserver.MockResponse

object WebRoutes {
    fun install(s: StubServer) {
        s.route("GET", "/api/v2/membership") { call ->
            s.authorised(call) { user -> s.ok(s.state.web.membershipInfo(user.id)) }
        }
        // The pages handed out in the config's hybrid_url (see ServerState.hybridUrl).
        s.route("GET", "/web/membership") { page("Membership", MEMBERSHIP_SCRIPT) }
        s.route("GET", "/web/version-history") { page("Version history", "<p>Current version ${s.state.version}</p>") }
        s.route("GET", "/web/discuss/([^/]+)") { call -> page("Discuss ${call.groups[0]}", "<p>No posts about ${call.groups[0]} yet.</p>") }
        s.route("GET", "/web/asset-info/([^/]+)") { call -> page("Asset ${call.groups[0]}", "<p>Asset id ${call.groups[0]}</p>") }
    }

    private fun page(title: String, body: String): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>$title</title></head>" +
            "<body><h1>$title</h1>$body</body></html>")

    /** Asks the app for the token through its JS bridge, then shows the user's membership from the API. */
    private const val MEMBERSHIP_SCRIPT = """<p id="status">Loading…</p><script>
window.FoxJSBridge = window.FoxJSBridge || {};
FoxJSBridge.receiveMessage = function (text) {
  var msg = JSON.parse(text), el = document.getElementById('status');
  if (msg.callbackId !== 'token') { el.textContent = 'Please log in to see your membership.'; return; }
  fetch('/api/v2/membership', {headers: {Authorization: 'Bearer ' + msg.data}}).then(function (r) { return r.json(); })
    .then(function (b) { el.textContent = b.data.is_active ? 'Member, balance ' + b.data.balance + ' FC' : 'Not a member yet'; });
};
FoxJSBridge.postMessage(JSON.stringify({method: 'getToken', successCallbackId: 'token', failureCallbackId: 'error'}));
</script>"""
}
