// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): posts work to the UI thread.
package com.smarter.ai.toolbox;

public class Gui {

    private static final Gui instance = new Gui();

    public static Gui get() {
        return instance;
    }

    /** Always posts, even from the UI thread, so the task runs later and never inline. */
    public void run(Runnable task) {
        HandlerServer.getUiHandler().post(task);
    }
}
