package co.lorbemex.android.clean.domain.support.usecase;

/**
 * The FAQ (support pages) use case of the entry screen, which requires one and runs nothing on it.
 */
public final class SupportUseCase {
}
