/*
 * Filter passing a map entry whose ArticleEntry tag equals the key given at construction; a null
 * tag gives false.
 */
package unnamed;

import java.util.Map;

final class KeyMatchPredicate implements Filter {
    private final String key;

    KeyMatchPredicate(String str) {
        this.key = str;
    }

    @Override
    public final boolean test(Object obj) {
        return this.key.equals(((ArticleEntry) ((Map.Entry) obj).getValue()).tag);
    }
}
