package welnera.musictv.model;

/**
 * One row of the action list: a name and whether it is active.
 */
public class Action {
    private String name;
    private boolean activate;

    public Action(String name, boolean activate) {
        this.name = name;
        this.activate = activate;
    }

    public String getName() {
        return name;
    }

    public boolean isActivate() {
        return activate;
    }
}
