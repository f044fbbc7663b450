package app.raltefen;

public final class Config {
    // Debug mode of the agent's own logging; 0 is off
    public static int mode;
}
