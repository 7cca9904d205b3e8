/*
 * Base list sink that keeps the visible items and also records front and back insertions
 * separately, so a subclass can replay them onto another sink. A wholesale replacement clears both
 * records and marks the sink changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class ArticleSinkBase implements ArticleListViewer {
    @Override
    public final void setItems(List items) {
        // Example: if current is [a,b] and items is [x], changed becomes false, current becomes
        // [x,a,b] and prepended becomes [x]; starting from an empty list, changed becomes true.
        changed = current.isEmpty();
        current.addAll(0, items);
        prepended.addAll(0, items);
    }
    
    @Override
    public final void prependItems(List items) {
        changed = current.isEmpty();
        current.addAll(items);
        appended.addAll(items);
    }
    
    @Override
    public final List getVisibleItems() {
        // A read-only view over current, so insertions made later show through it.
        return Collections.unmodifiableList(current);
    }
    
    private ArticleSinkBase(ArticleLoader owner) {
        this.owner = owner;
        prepended = new ArrayList();
        appended = new ArrayList();
        current = new ArrayList();
        
    }
    
    ArticleSinkBase(ArticleLoader owner, byte ignored) { this(owner);
        
        }
    
    @Override
    public final void appendItems(List items) {
        current.clear();
        this.current.addAll(items);
        appended.clear();
        prepended.clear();
        changed = true;
    }
    final ArrayList current;
    final ArrayList appended;
    final ArrayList prepended;
    /**
     * True when the last insertion started from an empty list or after appendItems; a replaying
     * subclass then sends the whole list instead of the recorded pieces.
     */
    boolean changed;
    final ArticleLoader owner;
    }
