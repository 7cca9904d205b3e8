// Stand-in for the DU ad SDK's parsed landing-page template (third-party, served by no registry).
// The project only keeps a reference to it; no template is ever parsed.
package com.duapps.ad;

public final class ParseResult {
}
