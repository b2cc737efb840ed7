/*
 * Fills QuizPresenter's three @Inject fields from Dagger providers. injectMembers takes one
 * instance from each provider per call and assigns it straight to a package-private field, which
 * this class reaches because it lives in the same package. The static inject methods set a single
 * field without building an injector. The create factory only wraps the providers. Nothing is
 * fetched until injectMembers runs.
 */
package ua.gardarix.quizzen.quiz;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.gardarix.quizzen.model.PreferenceRepository;
import ua.gardarix.quizzen.model.QuestionsDao;
import ua.gardarix.quizzen.model.UserDataDao;

public final class QuizPresenter_MembersInjector implements MembersInjector<QuizPresenter> {
  private final Provider<QuestionsDao> questionsDaoProvider;

  private final Provider<UserDataDao> userDataDaoProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public QuizPresenter_MembersInjector(
      Provider<QuestionsDao> questionsDaoProvider,
      Provider<UserDataDao> userDataDaoProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.questionsDaoProvider = questionsDaoProvider;
    this.userDataDaoProvider = userDataDaoProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<QuizPresenter> create(
      Provider<QuestionsDao> questionsDaoProvider,
      Provider<UserDataDao> userDataDaoProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new QuizPresenter_MembersInjector(
        questionsDaoProvider, userDataDaoProvider, preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(QuizPresenter instance) {
    // Each get() returns whatever the binding's scope dictates, shared or new. The three fields
    // are filled in this fixed order.
    injectQuestionsDao(instance, questionsDaoProvider.get());
    injectUserDataDao(instance, userDataDaoProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  public static void injectQuestionsDao(QuizPresenter instance, QuestionsDao questionsDao) {
    // A direct field write with no null check, so a provider returning null leaves the field null.
    instance.questionsDao = questionsDao;
  }

  public static void injectUserDataDao(QuizPresenter instance, UserDataDao userDataDao) {
    instance.userDataDao = userDataDao;
  }

  public static void injectPreferenceRepository(
      QuizPresenter instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
