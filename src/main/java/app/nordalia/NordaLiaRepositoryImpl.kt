/*
 * Loads passenger messages for a booking from the API and maps each DTO to a PassengerMessageItem,
 * translating its type into a MessageLevel and copying title and text.
 */
package app.nordalia

import com.belronex.core.data.model.nordalia.RallaNorType
import messages.MessageLevel
import messages.PassengerMessageItem
import remote.PassengerMessagesApi
import result.DataResult

class NordaLiaRepositoryImpl(
    private val api: PassengerMessagesApi,
) : NordaLiaRepository {
    override suspend fun getNordaLia(bookingId: String): List<PassengerMessageItem> {
        val result = api.getNordaLia(bookingId = bookingId)
        // Any non-success result becomes an empty list, so callers cannot tell a failure from a
        // booking without messages.
        return when (result) {
            is DataResult.Success -> {
                result.data.map { dto ->
                    PassengerMessageItem(
                        level = when (dto.type) {
                            // The when has no else, so a new RallaNorType value needs its own
                            // branch here to compile.
                            RallaNorType.INFO -> MessageLevel.INFO
                            RallaNorType.WARNING -> MessageLevel.WARNING
                            RallaNorType.ERROR -> MessageLevel.ERROR
                        },
                        title = dto.title,
                        text = dto.text,
                    )
                }
            }

            else -> emptyList()
        }
    }
}
