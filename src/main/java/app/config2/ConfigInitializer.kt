package app.config2

import appinit.Initializable
import kotlin.jvm.internal.t_2

class ConfigInitializer : Initializable {
    companion object {
        /**
         * The call runs once per class load, not once per instance.
         */
        init {
            // Runs once when the class is loaded.
            t_2.A { }
        }
    }
}
