/*
 * Callback handing a SurveyConfig to onResult; implementers decide how to use it.
 */
package api.listeners;

import core.config.SurveyConfig;

public interface ResultListener {
    void onResult(SurveyConfig surveyConfig);
}
