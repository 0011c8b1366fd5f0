// Stand-in for the old Places SDK's API client owner (not served): the client a call's result callback reports to.
package app.remote;

public class LoginController {
}
