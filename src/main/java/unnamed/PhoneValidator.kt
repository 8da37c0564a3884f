package unnamed

object PhoneValidator {
    /** A mainland mobile number: 11 digits from 13 to 19. */
    @JvmStatic
    fun isMobile(phone: String): Boolean = phone.matches(Regex("1[3-9]\\d{9}"))
}
