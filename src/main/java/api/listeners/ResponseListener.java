/*
 * Callback handing a SurveyConfig to onResponse; implementers decide how to use it.
 */
package api.listeners;

import core.config.SurveyConfig;

public interface ResponseListener {
    void onResponse(SurveyConfig surveyConfig);
}
