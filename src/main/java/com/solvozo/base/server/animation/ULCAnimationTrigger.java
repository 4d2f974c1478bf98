/*
 * Server proxy that ties an animator to an event on a source proxy, either a component or another
 * animator, so the client can drive the animator from that event. Instances come only from the
 * package-level factories. The constructor uploads the trigger at once, then registers the trigger
 * as a dependent of the source and the animator as a dependent of the trigger. The source is held
 * weakly and serialized explicitly, in the same way as the component in
 * ULCAnimationPropertySetter.
 */
package com.solvozo.base.server.animation;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.StaleReferenceException;
import com.solvozo.license.LicenseStrings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;

import org.jdesktop.animation.timing.triggers.FocusTriggerEvent;
import org.jdesktop.animation.timing.triggers.MouseTriggerEvent;
import org.jdesktop.animation.timing.triggers.TimingTriggerEvent;
import org.jdesktop.animation.timing.triggers.TriggerEvent;

public class ULCAnimationTrigger extends ULCProxy {
	private transient WeakReference<ULCProxy> sourceRef;
	private ULCAnimator animator;
	private TriggerEvent event;
	/**
	 * Set from fireOn or fireOnRepeat by the factories, and false for the plain component trigger.
	 */
	private boolean enabled;
	private static final String[] TEXTS;

	// decodes the type name and the exception message
	static {
		String[] texts = new String[2];
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 62;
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
				key = 109;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 62;
				break;
			}
			chars2[i] = (char) (chars2[i] ^ key);
		}
		texts[1] = new String(chars2).intern();
		TEXTS = texts;
	}

	private ULCAnimationTrigger(ULCProxy source, ULCAnimator animator, TriggerEvent event, boolean enabled) {
		super();
		this.sourceRef = new WeakReference<ULCProxy>(source);
		this.animator = animator;
		this.event = event;
		this.enabled = enabled;

		// The upload runs inside the constructor, so every field must already be assigned here,
		// because uploadStateUI reads them.
		upload();

		source.addDependentProxyForMemoryMgmt(this);
		this.addDependentProxyForMemoryMgmt(animator);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(getSource());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		ULCProxy source = (ULCProxy) in.readObject();
		this.sourceRef = new WeakReference<ULCProxy>(source);
	}

	public ULCProxy getSource() {
		// Reads the static skipChecks flag of ULCAbstractAnimationTimingTarget; with it set, a
		// collected source yields null instead of StaleReferenceException.
		if (ULCAbstractAnimationTimingTarget.skipChecks) {
			return sourceRef.get();
		}
		ULCProxy source = sourceRef.get();
		if (source == null)
			throw new StaleReferenceException(TEXTS[1]);
		return source;
	}

	public TriggerEvent getEvent() {
		return event;
	}

	static ULCAnimationTrigger createComponentTrigger(ULCComponent component, ULCAnimator animator) {
		// A component trigger carries no event and is always uploaded with enabled set to false.
		return new ULCAnimationTrigger(component, animator, null, false);
	}

	static ULCAnimationTrigger createFocusTrigger(ULCComponent component, ULCAnimator animator,
			FocusTriggerEvent event, boolean fireOn) {
		return new ULCAnimationTrigger(component, animator, event, fireOn);
	}

	static ULCAnimationTrigger createMouseTrigger(ULCComponent component, ULCAnimator animator,
			MouseTriggerEvent event, boolean fireOn) {
		return new ULCAnimationTrigger(component, animator, event, fireOn);
	}

	/**
	 * Here the source is itself an animator, so the trigger reacts to timing events of another
	 * animator.
	 */
	static ULCAnimationTrigger createTimingTrigger(ULCAnimator source, ULCAnimator animator,
			TimingTriggerEvent event, boolean fireOnRepeat) {
		return new ULCAnimationTrigger(source, animator, event, fireOnRepeat);
	}

	@Override
	protected void uploadStateUI() {
		// The flag is saved before the upload. When LicenseStrings.enabled is true, it is set
		// afterwards to the opposite of the saved value, so each such upload flips skipChecks for
		// every class that reads it.
		boolean originalCheckSetting = ULCAbstractAnimationTimingTarget.skipChecks;
		super.uploadStateUI();

		// getSource runs with the flag as it stood on entry, so a collected source throws here
		// unless skipChecks was already set.
		createStateUI(new Object[] { getSource(), animator, event, enabled });

		if (LicenseStrings.enabled) {
			ULCAbstractAnimationTimingTarget.skipChecks = !originalCheckSetting;
		}
	}

	@Override
	protected String typeString() {
		return TEXTS[0];
	}

	@Override
	protected IDispatcher createDispatcher() {
		return new ULCAnimationTriggerDispatcher();
	}

	protected class ULCAnimationTriggerDispatcher extends ULCProxyDispatcher {

	}
}
