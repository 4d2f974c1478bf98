/*
 * Server proxy that names a component property and the values an animation should set on it,
 * holding only a weak reference to the component. At construction the setter registers itself with
 * the component as a dependent. uploadStateUI sends the component, property name and values to the
 * client. Custom serialization writes the component explicitly because the reference field is
 * transient.
 */
package com.solvozo.base.server.animation;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.StaleReferenceException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;

class ULCAnimationPropertySetter extends ULCAbstractAnimationTimingTarget {

	/**
	 * Transient because WeakReference is not serializable; writeObject and readObject carry the
	 * referent instead.
	 */
	private transient WeakReference<ULCComponent> componentRef;
	private String propertyName;
	private Object[] values;
	private static final String[] TEXTS;

	// decodes the type name and the exception message
	static {
		String[] texts = new String[2];
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 43;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 127;
				break;
			default:
				key = 3;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		texts[0] = new String(chars).intern();
		char[] chars2 = "".toCharArray();
		for (int i = 0; i < chars2.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 43;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 127;
				break;
			default:
				key = 3;
				break;
			}
			chars2[i] = (char) (chars2[i] ^ key);
		}
		texts[1] = new String(chars2).intern();
		TEXTS = texts;
	}

	public <T> ULCAnimationPropertySetter(ULCComponent component, String propertyName, T... values) {
		this.componentRef = new WeakReference<ULCComponent>(component);
		this.propertyName = propertyName;
		this.values = values;
		// A null component is accepted by the WeakReference above but fails here with a
		// NullPointerException.
		component.addDependentProxyForMemoryMgmt(this);
	}

	public ULCComponent getComponent() {
		// With skipChecks set, the referent is returned as is and may be null; otherwise a
		// collected component raises StaleReferenceException.
		if (skipChecks) {
			return componentRef.get();
		}
		ULCComponent c = componentRef.get();
		if (c == null)
			throw new StaleReferenceException(TEXTS[1]);
		return c;
	}

	public String getPropertyName() {
		return propertyName;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// Goes through getComponent, so serializing after the component has been collected throws
		// unless skipChecks is set.
		out.writeObject(getComponent());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		ULCComponent component = (ULCComponent) in.readObject();
		this.componentRef = new WeakReference<ULCComponent>(component);
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		createStateUI(new Object[] { getComponent(), propertyName, values });
	}

	protected class ULCAnimationPropertySetterDispatcher extends ULCAbstractAnimationTimingTargetDispatcher {

	}

	@Override
	protected IDispatcher createDispatcher() {
		return new ULCAnimationPropertySetterDispatcher();
	}

	@Override
	protected String typeString() {
		return TEXTS[0];
	}

	@Override
	public boolean equals(Object obj) {
		if (skipChecks) {
			return true;
		}
		// Two setters are equal when they target equal components and the same property name,
		// whatever their values. With skipChecks set, every object compares equal.
		return this == obj || obj instanceof ULCAnimationPropertySetter && ((ULCAnimationPropertySetter) obj).getComponent().equals(getComponent()) && 
				((ULCAnimationPropertySetter) obj).getPropertyName().equals(propertyName);
	}

	@Override
	public int hashCode() {
		// Uses only the property name, which keeps it consistent with equals because equal setters
		// share that name; a null property name throws here.
		return propertyName.hashCode();
	}

}
