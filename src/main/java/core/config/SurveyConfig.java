package core.config;

/**
 * What the survey source answers for a panel; the api.listeners ResponseListener and
 * ResultListener receive it.
 */
public class SurveyConfig {
}
