/*
 * Decides whether a parsed MatchInfo is complete enough to use, through a stateless singleton
 * reached as INSTANCE. validate branches on the match status: PLAY, BREAK and STAGES each start
 * with the shared structural checks in isMatchInfoValid and then add their own tests on batting,
 * score, messages and the current over, while NO_CHANGE is accepted with no checks. Each helper
 * tests one part and returns false, and any exception that escapes a helper is caught in validate
 * and reported as invalid. The status passed to hasValidMessages decides whether bowling-info
 * messages are allowed.
 */
package briteren;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Utility class for validating match information
 */
public final class MatchInfoValidator {

    /**
     * Shared instance; the class holds no fields, so one instance serves every caller.
     */
    public static final MatchInfoValidator INSTANCE = new MatchInfoValidator();

    private MatchInfoValidator() {
    }

    /**
     * Validates if the match info is valid
     * @param matchInfo The match info to validate
     * @return true if valid, false otherwise
     */
    public final boolean validate(MatchInfo matchInfo) {
        // Holds either the Boolean verdict or a kotlin.Result failure that wraps the caught
        // exception.
        Object result;
        boolean valid;
        // Any exception thrown while validating makes the match info invalid
        try {
            // A null matchInfo or a null status throws at this switch, and the catch turns that
            // into false.
            switch (matchInfo.getStatus()) {
                case PLAY:
                    valid = isPlayValid(matchInfo);
                    break;
                case BREAK:
                    valid = isBreakValid(matchInfo);
                    break;
                case STAGES:
                    valid = isStagesValid(matchInfo);
                    break;
                // NO_CHANGE passes without reading any other field, so teams, score and messages
                // may all be absent.
                case NO_CHANGE:
                    valid = true;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            result = valid;
        } catch (Throwable e) {
            valid = false;
            result = ResultKt.createFailure(e);
        }

        Object outcome = result;
        // On failure the fallback valid, set to false in the catch, replaces the wrapped
        // exception, so the cast below always receives a Boolean.
        if (result instanceof kotlin.Result.Failure) {
            outcome = valid;
        }

        return (Boolean) outcome;
    }

    /**
     * Validates break status match info
     * @param matchInfo The match info to validate
     * @return true if valid, false otherwise
     */
    private boolean isBreakValid(MatchInfo matchInfo) {
        // Checks run left to right and stop at the first false: structure, then messages under
        // BREAK, which rejects any bowling-info message, then the score. Batting info and the
        // current over are not required during a break.
        return isMatchInfoValid(matchInfo) && hasValidMessages(matchInfo != null ? matchInfo.getMessages() : null, MatchStatus.BREAK) && isScoreValid(matchInfo != null ? matchInfo.getScore() : null);
    }

    /**
     * Validates play status match info
     * @param matchInfo The match info to validate
     * @return true if valid, false otherwise
     */
    private boolean isPlayValid(MatchInfo matchInfo) {
        // Strictest path: structure, at least one valid batter, a valid score, messages checked
        // under PLAY so bowling-info messages are allowed, and a non-empty current over summary; a
        // null summary throws and validate returns false.
        return isMatchInfoValid(matchInfo) && isBattingValid(matchInfo.getBattingInfo()) && isScoreValid(matchInfo.getScore()) && hasValidMessages(matchInfo.getMessages(), MatchStatus.PLAY) && !((Collection)matchInfo.getCurrentOverSummary()).isEmpty();
    }

    /**
     * Validates stages status match info
     * @param matchInfo The match info to validate
     * @return true if valid, false otherwise
     */
    private boolean isStagesValid(MatchInfo matchInfo) {
        // Needs only the shared structure plus messages that are all single-line with exactly two
        // text entries.
        return isMatchInfoValid(matchInfo) && hasValidSingleLineMessages(matchInfo.getMessages());
    }

    /**
     * Checks if an object is not null
     */
    private boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Validates basic match info structure
     */
    private boolean isMatchInfoValid(MatchInfo matchInfo) {
        // Requires a non-empty team list and then exactly two teams, so three well-named teams
        // still fail.
        if (this.isNotNull(matchInfo) && this.hasTeams(matchInfo) && matchInfo != null) {
            List teams;
            if ((teams = matchInfo.getTeams()) != null && teams.size() == 2) {
                Iterable teamIterable = (Iterable)matchInfo.getTeams();
                boolean allNamed;
                if (!(teamIterable instanceof Collection) || !((Collection)teamIterable).isEmpty()) {
                    Iterator iterator = teamIterable.iterator();

                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        Team team = (Team)element;
                        // A null or blank name on either team makes the returned expression false
                        // whatever the later checks give; a null Team element throws at getName
                        // and validate returns false.
                        if (!INSTANCE.isTeamNamePresent(team.getName())) {
                            allNamed = false;
                            return allNamed && this.isHashPresent(matchInfo.getHash()) && this.isValidResultId(matchInfo.getResultId()) && this.isStatusPresent(matchInfo.getStatus()) && this.isValidPollingInterval(matchInfo.getPollingInterval()) && this.isShareOptionsValid(matchInfo.getShareOptions());
                        }
                    }
                }

                // Reached when both teams are named; the remaining checks need a non-blank hash,
                // resultId above 0, a non-null status, pollingInterval above 0 and share options
                // with both texts.
                allNamed = true;
                return allNamed && this.isHashPresent(matchInfo.getHash()) && this.isValidResultId(matchInfo.getResultId()) && this.isStatusPresent(matchInfo.getStatus()) && this.isValidPollingInterval(matchInfo.getPollingInterval()) && this.isShareOptionsValid(matchInfo.getShareOptions());
            }
        }

        return false;
    }

    /**
     * Validates batting information
     */
    private boolean isBattingValid(List<Batter> battingInfo) {
        // A null or empty list fails; otherwise every entry must be non-null with a non-blank name
        // and with runs and balls of zero or more, and the first bad entry returns false. Example:
        // a single batter with runs 12 and balls -1 fails the list.
        if (battingInfo != null && !battingInfo.isEmpty()) {
            Iterable batterIterable = (Iterable)battingInfo;
            boolean allValid;
            if ((batterIterable instanceof Collection) && ((Collection)batterIterable).isEmpty()) {
                allValid = true;
            } else {
                Iterator iterator = batterIterable.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    Batter batter = (Batter)element;
                    if ((batter != null ? batter.getName() : null) == null || StringsKt.isBlank(batter.getName()) || batter.getRuns() < 0 || batter.getBalls() < 0) {
                        allValid = false;
                        return allValid;
                    }
                }

                allValid = true;
            }

            return allValid;
        } else {
            return false;
        }
    }

    /**
     * Validates bowling information
     */
    private boolean isBowlingInfoValid(BowlingInfo bowlingInfo) {
        // Accepts non-null bowling info whose name is not blank and whose balls, runs and wickets
        // are each zero or more.
        if (bowlingInfo != null) {
            String text = bowlingInfo.getName();
            if (!StringsKt.isBlank(text)) {
                if (bowlingInfo.getBalls() < 0) {
                    return false;
                }

                if (bowlingInfo.getRuns() < 0) {
                    return false;
                }

                text = bowlingInfo.getName();
                if (!StringsKt.isBlank(text) && bowlingInfo.getWickets() >= 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Validates if hash is present
     */
    private boolean isHashPresent(String hash) {
        return !(hash == null || StringsKt.isBlank(hash));
    }

    /**
     * Validates if teams information is present
     */
    private boolean hasTeams(MatchInfo matchInfo) {
        // A null team list throws at isEmpty here, which validate turns into false.
        return matchInfo != null && !((Collection)matchInfo.getTeams()).isEmpty();
    }

    /**
     * Validates if status is present
     */
    private boolean isStatusPresent(MatchStatus matchStatus) {
        return matchStatus != null;
    }

    /**
     * Validates if message type is present
     */
    private boolean isMessageTypePresent(MessageType messageType) {
        return messageType != null;
    }

    /**
     * Validates messages based on match status
     */
    private boolean hasValidMessages(List<Message2> messages, MatchStatus status) {
        // A null or empty list fails, so every status that calls this needs at least one message.
        // Each message needs a type; single- and multi-line messages need a non-empty text list,
        // and bowling-info messages need valid bowling info and a PLAY status. Example: under
        // BREAK, one multi-line message with text ["x"] passes, but adding a valid bowling-info
        // message fails the whole list.
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        Iterable messageIterable = (Iterable)messages;
        if ((messageIterable instanceof Collection) && ((Collection)messageIterable).isEmpty()) {
            return true;
        } else {
            Iterator iterator = messageIterable.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    Message2 message = (Message2)element;
                    if (message != null && INSTANCE.isMessageTypePresent(message.getType())) {
                        switch (message.getType()) {
                            case SINGLE_LINE:
                            case MULTI_LINE:
                                if (!message.getText().isEmpty()) {
                                    continue;
                                }

                                return false;
                            case BOWLING_INFO:
                                if (!INSTANCE.isBowlingInfoValid(message.getBowlingInfo()) || !status.isPlay$app_russianRelease()) {
                                    return false;
                                }
                                continue;
                            default:
                                // Reached only by a MessageType constant with no case above; the
                                // exception is caught in validate, which then returns false.
                                throw new NoWhenBranchMatchedException();
                        }
                    }

                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Validates single line messages
     */
    private boolean hasValidSingleLineMessages(List<Message2> messages) {
        // Every message must be non-null, typed SINGLE_LINE and carry exactly two text entries.
        // Example: text ["a", "b"] passes, while text ["a"] or any MULTI_LINE message fails the
        // whole list.
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        Iterable messageIterable = (Iterable)messages;
        if ((messageIterable instanceof Collection) && ((Collection)messageIterable).isEmpty()) {
            return true;
        } else {
            Iterator iterator = messageIterable.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                Message2 message = (Message2)element;
                if (message != null && INSTANCE.isMessageTypePresent(message.getType()) && message.getType() == MessageType.SINGLE_LINE && !((Collection)message.getText()).isEmpty() && message.getText().size() == 2) {
                    continue;
                }

                return false;
            }

            return true;
        }
    }

    /**
     * Validates polling interval
     */
    private boolean isValidPollingInterval(Long pollingInterval) {
        // The long from getPollingInterval is autoboxed, so the null test never fires for it; only
        // values above 0 pass.
        return pollingInterval != null && pollingInterval > 0L;
    }

    /**
     * Validates result id
     */
    private boolean isValidResultId(Long resultId) {
        // Only ids above 0 pass; an autoboxed long is never null here.
        return resultId != null && resultId > 0L;
    }

    /**
     * Validates score information
     */
    private boolean isScoreValid(Score score) {
        // getRuns returns an int, so the null test only guards a null score. Runs and wickets must
        // be zero or more, overs not blank, and the run rate at least 0.0; a NaN run rate fails
        // because NaN >= 0.0 is false. target is not checked.
        if ((score != null ? score.getRuns() : null) != null && score.getRuns() >= 0) {
            if (score.getWickets() < 0) {
                return false;
            }

            String oversStr = score.getOvers();
            if (!StringsKt.isBlank(oversStr) && score.getCurrentRunRate() >= 0.0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Validates share options
     */
    private boolean isShareOptionsValid(ShareOptions shareOptions) {
        // Both the default and the WhatsApp share texts must be non-blank; contents and
        // contentPreviewOption are not checked.
        if (shareOptions != null) {
            String defaultShareText = shareOptions.getDefaultShareText();
            if (!StringsKt.isBlank(defaultShareText)) {
                defaultShareText = shareOptions.getWhatsappShareText();
                if (!StringsKt.isBlank(defaultShareText)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Validates team name
     */
    private boolean isTeamNamePresent(String teamName) {
        return !(teamName == null || StringsKt.isBlank(teamName));
    }

}
