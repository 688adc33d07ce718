// Stand-in for the Facebook SDK's indexing settings (facebook-core internal), under the name
// app.task.DispatchRunnable imports: it reads the date before each indexing request.
package sdk

import java.util.Date

object Config {
    val defaultDate: Date get() = Date()
}
