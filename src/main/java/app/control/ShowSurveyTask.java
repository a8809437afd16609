/*
 * Runnable that asks the shared controller to show its panel, passing true.
 */
package app.control;

public final class ShowSurveyTask implements Runnable {

    @Override
    public void run() {
        SdkHolder.getController().showPanel(true);
    }

}
