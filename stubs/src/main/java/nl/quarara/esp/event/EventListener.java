// Stand-in for the maker's ESP framework: a listener on UI events (e.g. a field's change).
package nl.quarara.esp.event;

import nl.quarara.esp.uiobjects.UIObject;

public interface EventListener {

	void event(UIObject uiObject, String eventType) throws Exception;
}
