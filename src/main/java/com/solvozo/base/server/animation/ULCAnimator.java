/*
 * Builds a client-side animation. The duration, the interpolator and the targets are kept here and
 * uploaded as state, and targets are also sent as they are added. Triggers are created from this
 * animator and collected in a list. start uploads the proxy and tells the client to run. The
 * running flag is set by start and cleared by stop or by the client's animationEnded callback, so
 * it only mirrors what has been reported.
 */
package com.solvozo.base.server.animation;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;
import org.jdesktop.animation.timing.interpolation.Interpolator;
import org.jdesktop.animation.timing.triggers.FocusTriggerEvent;
import org.jdesktop.animation.timing.triggers.MouseTriggerEvent;
import org.jdesktop.animation.timing.triggers.TimingTriggerEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * An animation that runs on the client: over its duration it sets the properties of its targets, and it is
 * started by the server or by its triggers.
 */
public class ULCAnimator extends ULCProxy {

    private final int duration;

    private Interpolator interpolator;

    /**
     * This flag is cleared either by stop or by the dispatcher's animationEnded, whichever comes
     * first.
     */
    private boolean running;

    /**
     * Targets are kept so that uploadStateUI can send all of them again.
     */
    private final List<ULCAbstractAnimationTimingTarget> targets = new ArrayList<ULCAbstractAnimationTimingTarget>();

    /**
     * Each trigger is created with this animator as the one it starts.
     */
    private final List<ULCAnimationTrigger> triggers = new ArrayList<ULCAnimationTrigger>();

    /**
     * @param duration the length of one run in milliseconds
     */
    public ULCAnimator(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Both the old and the new value go to setStateUI, and the field keeps whatever setStateUI
        // returns.
        this.interpolator = (Interpolator) setStateUI("interpolator", this.interpolator, interpolator);
    }

    /**
     * Lets the animation set the property of the component to the given values in turn.
     */
    public <T> void addTarget(ULCComponent component, String propertyName, T... values) {
        // Each call adds a new setter, so adding the same component and property twice gives two
        // targets.
        ULCAnimationPropertySetter target = new ULCAnimationPropertySetter(component, propertyName, values);
        targets.add(target);
        // The target is sent now as well as stored, so it also reaches the client when the
        // animator is already uploaded.
        addStateUI("target", target);
    }

    /** Starts the animation when the component is shown. */
    public void addComponentTrigger(ULCComponent component) {
        triggers.add(ULCAnimationTrigger.createComponentTrigger(component, this));
    }

    public void addFocusTrigger(ULCComponent component, FocusTriggerEvent event, boolean fireOn) {
        triggers.add(ULCAnimationTrigger.createFocusTrigger(component, this, event, fireOn));
    }

    public void addMouseTrigger(ULCComponent component, MouseTriggerEvent event, boolean fireOn) {
        triggers.add(ULCAnimationTrigger.createMouseTrigger(component, this, event, fireOn));
    }

    /** Starts this animation when the other one starts, stops or repeats. */
    public void addTimingTrigger(ULCAnimator animator, TimingTriggerEvent event, boolean fireOnRepeat) {
        triggers.add(ULCAnimationTrigger.createTimingTrigger(animator, this, event, fireOnRepeat));
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // upload comes first, so the state reaches the client before start does.
        upload();
        running = true;
        invokeUI("start");
    }

    public void stop() {
        // The flag is cleared at once, without waiting for the client to confirm.
        running = false;
        invokeUI("stop");
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // The duration is the only creation argument; the other state follows as separate
        // settings.
        createStateUI(new Object[] { duration });
        // A null old value is passed because the client has no previous interpolator at upload.
        setStateUI("interpolator", null, interpolator);
        addStatesUI("target", targets);
    }

    @Override
    protected String typeString() {
        return "ULCAnimator";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCAnimatorDispatcher();
    }

    public class ULCAnimatorDispatcher extends ULCProxyDispatcher {

        /** The client reports that the animation has ended. */
        public void animationEnded() {
            // This is the only place the client's state changes running.
            running = false;
        }
    }
}
