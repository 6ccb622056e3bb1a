package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives every screen a context in the app's locale, whatever the device's is.
 */
public class LocaleHelper {
    private static final Locale APP_LOCALE = Locale.ENGLISH;

    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(APP_LOCALE);
        return context.createConfigurationContext(configuration);
    }
}
