/*
 * Builds a login url by filling the user, password and remember placeholders of a template, then
 * navigates the page to it with code 113; cancelling goes back.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class PageLoginCallback implements AuthCallback {

    final PageView owner;
    final String template;

    PageLoginCallback(PageView owner, String template) {
        this.owner = owner;
        this.template = template;
    }

    @Override
    public void onCancel() {
        owner.goBack();
    }

    @Override
    public void onLogin(String username, String password) {
        String url = template;
        String user = username;
        String pass = password;
        // The remember value written into the url is always 0.
        String remember = "0";

        int idx1 = url.indexOf("auth_user=%s", 0);
        int idx2 = url.indexOf("auth_password=%s", 0);
        int idx3 = url.indexOf("auth_remember=%d", 0);

        int p1 = -1, p2 = -1, p3 = -1;
        if (idx1 >= 0) p1 = idx1;
        if (idx2 >= 0) p2 = idx2;
        if (idx3 >= 0) p3 = idx3;

        // If any of the three placeholders is missing, the template is loaded unchanged.
        if (p1 >= 0 && p2 >= 0 && p3 >= 0) {
            // Each end index points at its placeholder's two-character %s or %d. Example: in
            // "x?auth_user=%s&...", p1 is 2 and end1 is 2 + 12 - 2 = 12, the index of %s.
            int end1 = p1 + "auth_user=%s".length() - 2;
            int end2 = p2 + "auth_password=%s".length() - 2;
            int end3 = p3 + "auth_remember=%d".length() - 2;

            // Each slice skips two characters per placeholder and relies on the order user,
            // password, remember; part4 is everything after %d.
            String part1 = url.substring(0, end1);
            String part2 = url.substring(end1 + 2, end2);
            String part3 = url.substring(end2 + 2, end3);
            String part4 = url.substring(end3 + 2, url.length());

            try {
                String encodedUser = URLEncoder.encode(user, "UTF-8");
                String encodedPass = URLEncoder.encode(pass, "UTF-8");
                url = part1 + encodedUser + part2 + encodedPass + part3 + remember + part4;
            } catch (UnsupportedEncodingException e) {
                // On this exception the method returns without navigating.
                return;
            }
        }

        PageView.navigateToUrl(owner, url, owner.nativePageHandle, 113);
    }
}
