package unnamed;

/**
 * A compiled file-name matching pattern (e.g. 'abc*.png').
 *
 * <p>The pattern is represented as an array of parts, each matching
 * either a literal sequence or a wild character (? or *).
 */
public final class UriPattern {
  final UriPatternCompiler state;
  private final String[] parts;

  UriPattern(UriPatternCompiler state, String[] parts) {
    this.state = state;
    this.parts = parts;
  }

  /** Checks whether this pattern matches <tt>input</tt>. */
  public final boolean matches(String input) {
    UriPatternCompiler state = this.state;
    String[] parts = this.parts;
    // A grown stack is only kept in the local, so each call starts again from the compiler's
    // stack.
    int[] stack = state.stack;
    int inputLength = input.length();
    int ip = 0;   // Current position in input.
    int pi = 0;   // Current part index.
    int si = 0;   // Current stack height.

    match:
    while (true) {
      noMatch:
      {
        // Parts are compared with == rather than equals, so only the exact interned "*" and "?"
        // strings count as wild; a literal part must never be that same instance.
        if (pi < parts.length) {
          // If wild character '*'.
          if (parts[pi] == "*") {
            ++pi;
            int skip = 0;

            // Skip wild partitions, counting the '?' ones.
            for (; pi != parts.length; ++pi) {
              if (parts[pi] == "?") {
                ++skip;
              } else if (parts[pi] != "*") {
                // Put a backtracking point.
                if (si == stack.length) {
                  // Stack is full, double it.
                  int[] grown = new int[stack.length << 1];
                  System.arraycopy(stack, 0, grown, 0, stack.length);
                  stack = grown;
                }

                // A backtracking point is a pair of (part index, input offset to search from), so
                // the stack always holds an even number of ints and si moves by 2.
                stack[si++] = pi;
                stack[si++] = ip + skip;
                break noMatch;
              }
            }

            // Only wild partitions remain.
            return ip + skip <= inputLength;
          }
          if (parts[pi] == "?") {
            // Advance 1 character.
            if (ip < inputLength) {
              // Advances by a code point rather than a char, so a surrogate pair counts as one
              // character for '?'.
              ip = input.offsetByCodePoints(ip, 1);
              ++pi;
              continue;
            }
          } else {
            // Regular partition.
            int partLength = parts[pi].length();
            // Note that the skip count is added to ip as a char offset, while '?' advances by code
            // points.
            if (input.regionMatches(ip, parts[pi], 0, partLength)) {
              ip += partLength;
              ++pi;
              continue;
            }
          }
        } else if (ip == inputLength) {
          // Match if all of input has been consumed.
          return true;
        }
      }

      // Backtrack.
      for (; si != 0; si -= 2) {
        int from = stack[si - 1];
        pi = stack[si - 2];

        // Seek to next matching partition.
        int found = input.indexOf(parts[pi], from);
        if (found != -1) {
          // Keeps this frame so that a later failure resumes the search one char further on.
          stack[si - 1] = found + 1;
          ip = found + parts[pi].length();
          ++pi;
          continue match;
        }
      }
      return false;
    }
  }

  public final String toString() {
    StringBuilder result = new StringBuilder();
    for (String part : parts) {
      result.append(part);
    }

    return result.toString();
  }
}
