// Stand-in for the Aiya effects SDK's AiyaEffects (com.aiyaapp.aiya), a native face-effects
// renderer: it keeps the event listener the app sets. The stand-in renders no effects, so it has
// no events to report.
package com.aiyaapp.aiya;

public final class AiyaEffects {

    private static EventListener eventListener;

    private AiyaEffects() {
    }

    /** Listens to the renderer's messages: their type, result code and text. */
    public interface EventListener {
        int onEvent(int type, int ret, String info);
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }
}
