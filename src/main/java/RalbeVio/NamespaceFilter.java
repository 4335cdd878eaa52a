/*
 * Filters a stream of SAX-style events while tracking namespace scopes. Each start element pushes
 * a NamespaceScope that holds the element's name, its xmlns declarations and its ordinary
 * attributes. The matching end event fires before the scope is popped, so stack depth equals
 * element nesting. Rules from setFilterPatterns are tried on each new scope, and the first match
 * keeps its path in tracker until that element ends. The mode then decides whether events inside a
 * match are passed on, dropped, or all kept.
 */
package RalbeVio;

import java.util.Vector;

class NamespaceFilter extends SaxFilterBase
{
    /**
     * One NamespaceScope per open element, outermost first; lastElement is the innermost.
     */
    private Vector prefixStack = new Vector();
    private Vector filterRules = new Vector();
    private int mode;
    /**
     * Holds the path of the rule that matched the open element; it is empty while no matched
     * element is open.
     */
    private TextBuffer tracker = new TextBuffer();



    public NamespaceFilter(Object handler, Object errorHandler)
    {
        super(handler, errorHandler);
        // Starts in mode 0 with the base state reset.
        try { reset(); } catch (ComponentException e) {}
    }

    public void setFilterPatterns(String patterns)
    {
        StringList tokens = new StringList();
        // Patterns are split on commas and each token becomes one rule, replacing any earlier
        // rules. Example: "a,b" gives two rules, tried in that order.
        split(patterns, ",", tokens);

        filterRules.clear();

        for (int i = 0; i < tokens.size(); ++i)
        {
            FilterRule rule = new FilterRule();
            rule.setPattern(tokens.get(i));
            filterRules.add(rule);
        }
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public int getDepth()
    {
        return prefixStack.size();
    }

    public String resolveNamespace(String prefix)
    {
        // buffer is inherited shared state; with no open element nothing is looked up, and the
        // just-cleared buffer's value is returned.
        buffer.clear();
        if (prefixStack.size() > 0)
        {
            NamespaceScope top = getCurrentScope();
            top.lookupNamespace(prefix, buffer);
        }
        else
        {
            return buffer.value();
        }

        return buffer.value();
    }

    public String resolvePrefix(String namespace, boolean fromTopmost)
    {
        buffer.clear();
        // With fromTopmost false the search starts one level down, skipping the innermost scope so
        // only enclosing elements are searched; it stops at the first scope that knows the
        // namespace.
        int startIndex = fromTopmost ? prefixStack.size() - 1 : prefixStack.size() - 2;

        for (int i = startIndex; i >= 0; --i)
        {
            NamespaceScope map = (NamespaceScope)prefixStack.get(i);
            if (map.lookupPrefix(namespace, buffer)) break;
        }

        return buffer.value();
    }

    public String resolvePrefixAt(String namespace, int nLevel)
    {
        buffer.clear();
        // nLevel is a stack index, with 0 as the outermost scope; it must be below getDepth or
        // Vector.get throws.
        int startIndex = nLevel;

        for (int i = startIndex; i >= 0; --i)
        {
            NamespaceScope map = (NamespaceScope)prefixStack.get(i);
            if (map.lookupPrefix(namespace, buffer)) break;
        }

        return buffer.value();
    }

    public void applyAllAttributes(StringList v)
    {
        // Starts below the innermost scope, so only declarations from enclosing elements are added
        // to v, innermost first.
        for (int i = prefixStack.size() - 2; i >= 0; --i)
        {
            NamespaceScope map = (NamespaceScope)prefixStack.get(i);
            map.collectDeclarations(v, true);
        }
    }

    public NamespaceScope getCurrentScope()
    {
        if (prefixStack.size() == 0) return null;
        return (NamespaceScope)prefixStack.lastElement();
    }

    public NamespaceScope getScopeAt(int nLevel)
    {
        if (prefixStack.size() == 0) return null;
        // Unlike getCurrentScope, an out-of-range nLevel on a non-empty stack throws
        // ArrayIndexOutOfBoundsException.
        return (NamespaceScope)prefixStack.get(nLevel);
    }

    @Override
    public void reset()
    {
        super.reset();
        mode = 0;
    }

    private void collectAttributes(StringList names, StringList values)
    {
        int count = attributes.size();

        for (int i = 0; i < count; ++i)
        {
            // Builds the qualified name: prefix "x" with local name "id" gives "x:id", and a
            // zero-length prefix gives just "id".
            TextBuffer qualifiedName = new TextBuffer();
            Attribute attr = (Attribute)attributes.get(i);
            String prefix = attr.getPrefix();
            String localName = attr.getLocalName();
            String value = attr.getValue();

            qualifiedName.set(prefix);
            if (qualifiedName.length() > 0) qualifiedName.append(":");
            qualifiedName.append(localName);
            names.add(qualifiedName.value());
            values.add(value);
        }
    }

    private void addAttributes(NamespaceScope map, String elementQName)
    {
        StringList names = new StringList();
        StringList values = new StringList();
        map.setElementName(elementQName);
        collectAttributes(names, values);

        for (int i = 0; i < names.size(); ++i)
        {
            String qualifiedName = names.get(i);
            String value = values.get(i);
            // Names that hasPrefix reports as carrying xmlns go into the scope's namespace
            // declarations; all others are stored as attributes.
            if (hasPrefix(qualifiedName, "xmlns"))
                map.declareNamespace(qualifiedName, value);
            else
                map.addAttribute(qualifiedName, value);
        }
    }

    private boolean applyFilters(NamespaceScope currentMap)
    {
        for (int i = 0; i < filterRules.size(); ++i)
        {
            // The parent is the scope just below the top; the root element has no parent, so null
            // is passed.
            NamespaceScope parent = (prefixStack.size() < 2)
                ? null : (NamespaceScope)prefixStack.get(prefixStack.size() - 2);
            FilterRule rule = (FilterRule)filterRules.get(i);
            // Every rule sees every new element, even inside an open match, before the match check
            // below.
            rule.evaluate(parent, currentMap);
        }

        // While a matched element is open, nested elements never start a new match, and tracker
        // keeps the outer match's path.
        if (tracker.length() > 0) return false;

        for (int i = 0; i < filterRules.size(); ++i)
        {
            FilterRule rule = (FilterRule)filterRules.get(i);

            // The first matching rule wins, and its path marks the match as open until this
            // element's end event.
            if (rule.matches(currentMap))
            {
                tracker.set(rule.getPath());
                return true;
            }
        }

        return false;
    }

    private boolean shouldSkipEvent()
    {
        // With no rules, or with an unknown mode, every event passes.
        if (filterRules.size() > 0)
        {
            switch (mode)
            {
                case 0: // keep only matched elements
                    return (tracker.length() == 0);

                case 1: // drop matched elements
                    return (tracker.length() > 0);

                case 2: // keep everything
                    return false;

                default:
                    break;
            }
        }
        return false;
    }

    @Override
    protected void handleEvent(int type, String namespaceURI,
                               String localName, String name, String value)
    {
        if (type == 1) // start element
        {
            // push a new scope for this element

            NamespaceScope map = new NamespaceScope();
            // The scope is pushed before filtering so that applyFilters finds it on top and its
            // parent at size-2.
            prefixStack.add(map);
            map = getCurrentScope();
            addAttributes(map, name);
            // The element's own start event is judged after tracker is set, so mode 0 passes it
            // and mode 1 drops it.
            if (applyFilters(map)) map.setMatched(true);
            if (!shouldSkipEvent()) fireEvent(type, namespaceURI,
                localName, name, value);

        } else if (type == 2) // end element
        {
            // The end event is judged before tracker is cleared, so a matched element's end event
            // is treated the same as its start.
            if (!shouldSkipEvent()) fireEvent(type, namespaceURI,
                localName, name, value);
            // Only the element that opened the match clears tracker, because nested elements are
            // never marked matched.
            if (getCurrentScope().isMatched()) tracker.clear();
            // Popping after firing keeps the depth at the element's own level while its end event
            // is delivered.
            prefixStack.removeElementAt(prefixStack.size() - 1);
        } else {
            if (!shouldSkipEvent()) fireEvent(type, namespaceURI,
                    localName, name, value);
        }
    }

}
