/*
 * Three process visibility states, each with an integer level: unknown -1, foreground 0,
 * background 2.
 */
package app.raltefen;

public enum AppProcessState {
   UNKNOWN(-1),
   FOREGROUND(0),
   BACKGROUND(2);

   public int level;

   private AppProcessState(int level) {
      this.level = level;
   }
}
