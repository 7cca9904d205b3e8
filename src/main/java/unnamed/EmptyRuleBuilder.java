/*
 * Placeholder parser and property handler: each value or property it receives goes to
 * HostRuleLoader.skipValue and nothing is kept, so unwanted entries can be passed over.
 */
package unnamed;

import java.io.IOException;

final class EmptyRuleBuilder implements ValueParser, PropertyHandler {
    EmptyRuleBuilder() {
    }

    @Override
    public final void parse(Tokenizer tokenizer) throws IOException, ParseException2 {
        HostRuleLoader.skipValue(tokenizer);
    }

    @Override
    public final void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2 {
        HostRuleLoader.skipValue(tokenizer);
    }
}
