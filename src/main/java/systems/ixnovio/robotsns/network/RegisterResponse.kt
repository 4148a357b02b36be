package systems.ixnovio.robotsns.network

/**
 * The email registered for taking the account over.
 */
class RegisterResponse(val email: String = "")
